/*
 * Binds a search box so that both the keyboard's search action and a separate search icon read the
 * box's current text and pass it to the abstract search. Subclasses decide where the word goes.
 * word() wraps a plain string in the Goods_Search_Hot_New form that the presenters' search methods
 * expect.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索框：软键盘的搜索键和右侧搜索图标都搜索输入的词
 */
abstract class SearchInput {

    abstract void search(Goods_Search_Hot_New data);

    void bind(final EditText editText, View searchIcon) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false so the
                // system still handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The raw text is passed on untrimmed; the blank check and trimming happen
                    // later in SearchResultActivity.search.
                    search(word(editText.getText().toString()));
                    return true;
                }
                return false;
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(word(editText.getText().toString()));
            }
        });
    }

    /**
     * Builds a search entry from a plain string: both the name and the description hold the
     * keyword, and act is set to 1. For "shoes", both getName and getDescribe return "shoes".
     */
    static Goods_Search_Hot_New word(String keyword) {
        Goods_Search_Hot_New data = new Goods_Search_Hot_New();
        data.setAct(1);
        data.setName(keyword);
        data.setDescribe(keyword);
        return data;
    }
}
