/*
 * Drives the platform search page. loadData fetches hot words and categories from ApiClient and
 * turns each list into clickable tags through showTags. initData binds the input, live suggestions
 * and the clear-history button, then calls refresh, which reads the history words from
 * GuideDatabase into their own tags. Every tap ends in searchKeyword, which opens
 * SearchResultActivity with couponOnly true. That call also stores the word in history. The
 * presenter holds only the view and rebuilds adapters and listeners each time a list is shown.
 */
package com.ixrilio.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app741641.R;
import com.ixrilio.shoppingguide.data.db.GuideDatabase;
import com.ixrilio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixrilio.shoppingguide.model.db.Today_Classify;
import com.ixrilio.shoppingguide.network.ApiCallback;
import com.ixrilio.shoppingguide.network.ApiClient;
import com.ixrilio.shoppingguide.network.ApiResponse;
import com.ixrilio.shoppingguide.page.search.SearchDtkView;
import com.ixrilio.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台搜索：热门词、分类、搜索历史（最近的在前）做成标签，点击即搜索；输入时显示联想词；
 * 搜索结果只有有券的商品
 */
public class SearchDtkPresenterImpl implements SearchDtkPresenter {
    private final SearchDtkView view;

    public SearchDtkPresenterImpl(SearchDtkView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The hot-word and category requests run independently, so either section can appear first
        // or alone.
        ApiClient.get().getHotWords().enqueue(new ApiCallback<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(ApiResponse<List<Goods_Search_Hot_New>> response) {
                List<String> words = new ArrayList<>();
                // Only each entry's name becomes a tag; the other fields of Goods_Search_Hot_New
                // are dropped.
                for (Goods_Search_Hot_New word : response.getData()) {
                    words.add(word.getName());
                }
                showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }

            // Errors are ignored, so on failure the section keeps whatever it showed before.
            @Override
            public void onError(String message) {
            }
        });
        // Categories are shown as plain words: tapping one searches its name, exactly like a hot
        // word.
        ApiClient.get().getClassifies().enqueue(new ApiCallback<List<Today_Classify>>() {
            @Override
            public void onSuccess(ApiResponse<List<Today_Classify>> response) {
                List<String> names = new ArrayList<>();
                for (Today_Classify classify : response.getData()) {
                    names.add(classify.getName());
                }
                showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), names);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void initData() {
        new SearchInput() {
            @Override
            void search(Goods_Search_Hot_New data) {
                searchKeyword(data);
            }
        }.bind(view.getSearchEditText(), view.getRightSearchIcon());
        // Each edit, including clearing the box, recomputes suggestions from the trimmed text.
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means typing only spaces counts as empty and hides the panel without a
                // request.
                showRelativeWords(s.toString().trim());
            }
        });
        // The list items are the suggestion strings set in showRelativeWords, so the clicked item
        // is cast back to String and wrapped with SearchInput.word.
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                searchKeyword(SearchInput.word((String) parent.getItemAtPosition(position)));
            }
        });
        // Clears the stored words and then calls refresh. That leaves an empty history list, so
        // showTags hides the history section.
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideDatabase database = new GuideDatabase(view.getHostActivity());
                database.clearSearchWords();
                database.close();
                refresh();
            }
        });
        // Fills the history tags as soon as the page is set up.
        refresh();
    }

    @Override
    public void refresh() {
        // Returns early when the history view is absent, so refresh can be called while the page
        // has no views without touching them.
        if (view.getHistoryFlowLayout() == null) {
            return;
        }
        GuideDatabase database = new GuideDatabase(view.getHostActivity());
        // The section is hidden when the stored list is empty and shown otherwise. The database is
        // closed only after the list has been read.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), database.listSearchWords());
        database.close();
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New data) {
        // Unlike the whole-network page, this search passes true, so results are limited to goods
        // with coupons.
        SearchResultActivity.search(view.getHostActivity(), data.getName(), true);
    }

    /**
     * Shows suggestions for the typed text; empty text hides the panel immediately.
     */
    private void showRelativeWords(final String typed) {
        if (typed.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        // One request is sent per edit, and several can be in flight at once.
        ApiClient.get().getSuggestWords(typed).enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(ApiResponse<List<String>> response) {
                // Drops out-of-date answers: if "ab" was sent but the box now reads "abc", the
                // "ab" reply is discarded so it cannot overwrite newer suggestions. It also drops
                // replies that arrive when the input view is gone.
                if (view.getSearchEditText() == null
                        || !typed.equals(view.getSearchEditText().getText().toString().trim())) {
                    return;
                }
                view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        R.layout.item_search_word, response.getData()));
                // An empty reply hides the panel; any suggestion makes it visible.
                view.getRelativeWordLayout().setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Turns a word list into clickable tags and shows or hides the section container to match. Hot
     * words, categories and history all use it.
     */
    private void showTags(LinearLayout listLayout, TagFlowLayout flowLayout, final List<String> words) {
        // Returns without changes when the flow layout is absent, so callbacks that arrive late do
        // not touch a missing view.
        if (flowLayout == null) {
            return;
        }
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter replaces the previous tags, so each call shows exactly the given list.
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The click position indexes the same list the adapter was built from, so the
                // tapped tag and the searched word always match.
                searchKeyword(SearchInput.word(words.get(position)));
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
}
