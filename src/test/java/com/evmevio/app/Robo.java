package com.evmevio.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evmevio.app.android.activity.MainActivity;
import com.evmevio.app.android.application.MyApplication;
import com.evmevio.app.android.application.TestMyApplication;
import com.evmevio.app.android.utils.SharedPreferenceUtil;
import com.evmevio.app.service.http.retrofit.RetrofitClient;
import com.evmevio.basic.android.activity.ALBaseFragment;
import com.evmevio.basic.android.activity.CommonActivity;
import com.evmevio.basic.android.adapter.BaseRecycleAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

/** What the tests share: the backend, the main looper, screens, dialogs and pickers. */
public final class Robo {
    public static final String ACCOUNT = "admin";
    public static final String PASSWORD = "123456";

    private Robo() {
    }

    public static StubBackend backend() {
        return TestMyApplication.backend;
    }

    /** Runs the main looper until cond holds; the backend's answers arrive there. */
    public static void until(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            sleep(10);
        }
        idle();
    }

    /** Runs the main looper while requests may still be answered. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            idle();
            sleep(15);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The status a backend row holds. */
    public static int status(String collection, String id) {
        return backend().find(collection, "id", id).get("status").getAsInt();
    }

    /** The login form: ACCOUNT with password. */
    public static Map<String, Object> account(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", ACCOUNT);
        map.put("password", password);
        return map;
    }

    /** Logs in through the app's own client, as a saved account would (cookie, login, account). */
    public static void login() {
        MyApplication.getInstance().setLogin(RetrofitClient.create().getApiController().userLogin(account(PASSWORD)).blockingFirst());
        SharedPreferenceUtil.setInfoToShared("account", ACCOUNT);
        SharedPreferenceUtil.setInfoToShared("password", PASSWORD);
    }

    /** Logs in and starts the home screen. */
    public static MainActivity home() {
        login();
        return launch(MainActivity.class, null);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens a fragment in CommonActivity as FragmentGo does. */
    public static <F extends Fragment> F open(Class<? extends ALBaseFragment> fragment, Bundle bundle) {
        Bundle b = bundle == null ? new Bundle() : bundle;
        b.putSerializable("fragment", fragment);
        Intent intent = new Intent().setClassName("com.evmevio.app", CommonActivity.class.getName()).putExtra("bundle", b);
        return top(launch(CommonActivity.class, intent));
    }

    /** The screen activity shows now (in fragments_contain). */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F top(FragmentActivity activity) {
        idle();
        return (F) activity.getSupportFragmentManager().findFragmentById(com.evmevio.basic.R.id.fragments_contain);
    }

    /** Logs in, opens the menu screen and taps its list row; returns the screen it opened. */
    public static <F extends Fragment> F via(Class<? extends ALBaseFragment> menu, int row) {
        login();
        ALBaseFragment fragment = open(menu, null);
        clickRow(fragment.findViewById(R.id.rcy), row);
        return top(fragment.getActivity());
    }

    /** The next activity started (permission requests left out), or null. */
    public static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Presses Enter in field. */
    public static void enter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets time pass, on the wall clock (System.currentTimeMillis) and on the main looper. */
    public static void elapse(long ms) {
        sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The message of the latest CustomDialog (tv_msg). */
    public static String message() {
        return text(dialog().getWindow().getDecorView(), com.evmevio.basic.R.id.tv_msg);
    }

    /** Whether the latest dialog is a CustomDialog showing msg (false while there is none). */
    public static boolean says(String msg) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(com.evmevio.basic.R.id.tv_msg) != null
                && msg.equals(message());
    }

    /** Clicks the view of the latest dialog that shows text (or the clickable row around it). */
    public static void press(String text) {
        View view = find(dialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** In the latest picker: sets each wheel to the row shown as texts[i], then submits. */
    public static void pick(String... texts) {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < texts.length; i++) {
            NumberPicker wheel = wheels.get(i);
            String[] shown = wheel.getDisplayedValues();
            int row = java.util.Arrays.asList(shown).indexOf(texts[i]);
            assertTrue(texts[i] + " not in the picker", row >= 0);
            wheel.setValue(wheel.getMinValue() + row);
        }
        press("确定");
    }

    /** The rows a list shows, read from its adapter as the list binds them. */
    @SuppressWarnings("rawtypes")
    public static List rows(RecyclerView list) {
        return ((BaseRecycleAdapter) list.getAdapter()).getList();
    }

    /** The wheels (NumberPickers) of the latest dialog. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    /** Measures and lays out view 720 wide and height high, as a screen would. */
    public static void lay(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** The row view at position, the list laid out first as on a screen. */
    public static View row(RecyclerView list, int position) {
        lay(list, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps row position of a list, laying it out first as a screen would. */
    public static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** A finger scrolls the list from its top to its end: the refresh layout loads more. */
    public static void loadMore(RecyclerView list) {
        lay(list, 400);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        idle();
    }

    /**
     * After 加载更多 to all rows, a filter picked with picker shows its page 1 (10 rows), and the
     * next 加载更多 asks for page 2, so all rows are back.
     */
    public static void filterPagesFromItsFirstPage(RecyclerView list, View picker, String filter, int all) {
        loadMore(list);
        until(() -> rows(list).size() == all);
        click(picker);
        pick(filter);
        until(() -> rows(list).size() == 10);
        elapse(2000); // the footer of the last 加载更多 closes
        loadMore(list);
        until(() -> rows(list).size() == all);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
