/*
 * Tests the picture viewer as a guest: no login is stored, so openMainScreen goes through consent
 * and the guest login. The test switches to the home tab, finds the shown text 今天的晚霞 in the pager,
 * taps its clickable row and builds the post's detail screen. It then taps the banner picture,
 * builds the viewer from its intent, checks that it got one picture and that a tap on that picture
 * finishes it. tap() climbs from a view to the nearest parent that has a click listener, and
 * find() searches a view tree depth-first for exact text.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.home.ImgScanlActivity;
import com.belratro.xcommunity.ui.home.PostImgDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * A post's picture, tapped in its detail (opened from the home feed), opens the full-screen viewer on the
 * post's pictures; a tap on the picture closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void stop() {
        AccountSteps.stop(server);
    }

    @Test
    public void postPictureOpensTheViewer() throws Exception {
        MainActivity main = AccountSteps.openMainScreen(app, server);
        // openMainScreen leaves the Mine tab showing; the home feed only lays out its rows once
        // this tab is shown.
        AccountSteps.click(((ActivityMainBinding) main.getBinding()).conHome);
        // The feed loads over HTTP after the tab is shown, so this wait is longer than the others,
        // 10000 ms.
        tap(StartApp.await(() -> find(main.findViewById(R.id.viewPager), "今天的晚霞"), 10000));
        PostImgDetailActivity post = AccountSteps.opened(main, PostImgDetailActivity.class);
        View banner = StartApp.await(() -> post.findViewById(R.id.banner), 10000);
        tap(StartApp.await(() -> banner.findViewById(R.id.img_cover), 5000));

        ImgScanlActivity viewer = AccountSteps.opened(post, ImgScanlActivity.class);
        // The viewer receives its pictures as a string list under the extra key extra.scan.imgs.
        List<String> pictures = viewer.getIntent().getStringArrayListExtra("extra.scan.imgs");
        assertEquals(server.requests().toString(), 1, pictures.size());
        tap(StartApp.await(() -> viewer.findViewById(R.id.banner).findViewById(R.id.img_cover), 5000));
        // isFinishing becomes true once the viewer calls finish on the tap; Robolectric does not
        // destroy it by itself.
        assertTrue(viewer.isFinishing());
    }

    /** Taps the view's row: the nearest view holding it that listens to clicks. */
    private static void tap(View view) throws InterruptedException {
        // StartApp.await can give null on a timeout, so this turns that into a plain failure
        // before any parent is climbed.
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AccountSteps.click(view);
    }

    private static TextView find(View view, String text) {
        // isShown skips copies of the text on pages the pager keeps but hides, and the match must
        // be the whole text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so the first shown match is returned.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
