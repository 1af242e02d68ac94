/*
 * Shows dialogs through DialogUtils on a bare AppCompatActivity and reads their views back from
 * the activity's decor view. A null lookup means the dialog is gone, and mClicks counts listener
 * calls.
 */
package com.pelnenia.taizhoutrip.dialog;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pelnenia.taizhoutrip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The success dialog and the general dialog with their close button, icon and button flags. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and mClicks
     * starts at 0.
     */
    private final AppCompatActivity mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final View mDecor = mActivity.getWindow().getDecorView();
    private int mClicks;

    private View view(int id) {
        // One second of looper time lets posted show and dismiss work finish before the lookup.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return mDecor.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void successDialogConfirmsAndCloses() {
        DialogUtils.showDialogSucc(mActivity, false, "注册成功", "确定", () -> mClicks++);
        assertEquals("注册成功 √ 确定", text(R.id.dialog_msg) + " " + text(R.id.dialog_icon) + " " + text(R.id.dialog_btn));
        assertEquals(View.INVISIBLE, view(R.id.dialog_close).getVisibility());
        view(R.id.dialog_btn).performClick();
        assertEquals(1, mClicks);
        assertNull(view(R.id.dialog_msg));
    }

    @Test
    public void generalDialogFollowsItsFlags() {
        // With these flags a null icon text hides the icon. Clicking the button runs the listener
        // but keeps the dialog open until the close button is pressed.
        DialogUtils.showDialog(mActivity, true, true, "清除缓存？", null, "确定", false, () -> mClicks++);
        assertEquals(View.VISIBLE, view(R.id.dialog_close).getVisibility());
        assertEquals(View.GONE, view(R.id.dialog_icon).getVisibility());
        view(R.id.dialog_btn).performClick();
        assertEquals(1, mClicks);
        assertEquals("清除缓存？", text(R.id.dialog_msg));
        view(R.id.dialog_close).performClick();
        assertNull(view(R.id.dialog_msg));

        // Here the listener is null, and the button click still dismisses the dialog.
        DialogUtils.showDialog(mActivity, false, false, "请开启定位", "!", "去设置", true, null);
        assertEquals(View.INVISIBLE, view(R.id.dialog_close).getVisibility());
        assertEquals("! 去设置", text(R.id.dialog_icon) + " " + text(R.id.dialog_btn));
        view(R.id.dialog_btn).performClick();
        assertNull(view(R.id.dialog_msg));
    }
}
