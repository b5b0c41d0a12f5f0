/*
 * Runs the launcher screen once under Robolectric against the in-process server. First the
 * activity is created and shown, and the main Looper is pumped until a list has rows. Then the
 * visible texts are collected in tree order, and the window is drawn into a bitmap saved as PNG.
 * Native graphics mode lets the drawing produce real pixels.
 */
package com.ixrilio.shoppingguide;

import static com.ixrilio.shoppingguide.StubServerSupport.idleUntil;
import static com.ixrilio.shoppingguide.StubServerSupport.startServer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilio.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the stand-in server, opens the launcher screen (IndexActivity), prints the texts inside its window and
 * writes a picture of it to target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        startServer();
        final Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Replies arrive on network threads, so idleUntil keeps running the main Looper until some
        // shown RecyclerView has a child view, failing after its 15-second limit.
        idleUntil(() -> hasItems(root));
        // The extra second lets later replies land; the next idleUntil's condition holds at once,
        // so it just runs the Looper one more time to handle them.
        Thread.sleep(1000);
        idleUntil(() -> true);

        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("On screen:\n" + texts);

        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // folder does not exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * A depth-first search that stops at the first shown RecyclerView with at least one child; an
     * empty or hidden list lets the search go on.
     */
    private static boolean hasItems(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasItems(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown or has no on-screen part is skipped with its whole subtree, so
        // off-screen rows are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text gets its own indented line.
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
