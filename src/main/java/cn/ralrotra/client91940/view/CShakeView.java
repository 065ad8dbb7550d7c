/*
 * Turns a physical shake into a request for one random item and shows it in one card. Detector
 * listens to the accelerometer and creates a ShakeController for each accepted shake. The helper
 * classes (controller, request task, updater, listeners) read and write this view's state only
 * through its static accessors. Starting and stopping follow the window: attaching runs a
 * CShakeStarter, becoming visible calls the start listener, and anything else, including
 * detaching, calls the stop listener. openResultPanel locks further shakes and starts a
 * ShakeRequestTask thread. A failure comes back through onRequestFailed, which unlocks and
 * restores the hint.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.CShakeStarter;
import unnamed.DataCallback;
import unnamed.DisplayUtil;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.ShakeController;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeRequestTask;
import unnamed.ShakeStartListener;
import unnamed.ShakeStopListener;
import unnamed.ShakeViewUpdater;
import unnamed.SoundPlayer;

/**
 * Shake for a random item of a category (actionParam): a shake plays a sound and fetches one item,
 * shown as the card of the action's viewType (11 goods, 12 person, 18 toggle card, 19 picture);
 * a shake while a card is shown shakes it and closes it. Listens to the accelerometer while shown.
 */
public class CShakeView extends LinearLayout {
    /**
     * Detector reads this field in its constructor, so it is assigned before the detector is
     * built.
     */
    private final BaseActivity activity;
    /**
     * Its viewType chooses the card, and its actionParam is handed out as the category id.
     */
    private final ActionItem actionItem;
    /**
     * Lets the request thread and closeResultPanel change views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Detector detector;
    private final SoundPlayer soundPlayer;
    private final ShakeViewUpdater updater = new ShakeViewUpdater(this);
    private final DataCallback startListener = new ShakeStartListener(this);
    private final ActionCallback stopListener = new ShakeStopListener(this);
    /**
     * Its duration also sets the delay before closeResultPanel hides the card.
     */
    private final Animation shakeAnimation;
    /**
     * Card pictures are 96 dp, converted once to pixels for this screen.
     */
    private final int imageSize;
    /**
     * Set true on the UI thread before a request starts and cleared from the request thread on
     * failure. It is volatile so the sensor and UI threads see the change.
     */
    private volatile boolean requesting;
    /**
     * Written through setResult and setShakeItem by the helper tasks, possibly off the UI thread,
     * hence volatile.
     */
    private volatile ListResult result;
    private volatile ListItem shakeItem;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        // The layout is inflated into this view, so every findViewById below searches its
        // children.
        inflate(activity, R.layout.shake_view, this);
        imageSize = DisplayUtil.dipToPx(activity, 96);
        detector = new Detector(this);
        soundPlayer = new SoundPlayer(activity);
        // Moves up to 10 dp sideways and back. CycleInterpolator(4) repeats this four times in 600
        // ms, one swing every 150 ms.
        shakeAnimation = new TranslateAnimation(0, DisplayUtil.dipToPx(activity, 10), 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(4));
        shakeAnimation.setDuration(600);
        // panels and types are parallel arrays. Only the panel whose type equals viewType stays
        // visible: viewType 18 shows card 18 and hides the other three, and any other value hides
        // all four.
        int[] panels = { R.id.shake_card11, R.id.shake_card12, R.id.shake_card18, R.id.shake_card19 };
        int[] types = { 11, 12, 18, 19 };
        for (int i = 0; i < panels.length; i++)
            findViewById(panels[i]).setVisibility(types[i] == item.viewType ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new starter is made on every attach, so re-attaching starts things again.
        new CShakeStarter(this).start();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE starts listening; both INVISIBLE and GONE stop it.
        if (visibility == VISIBLE)
            startListener.onDataChanged();
        else
            stopListener.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listening stops before the view leaves its window, so no shake reaches a detached view.
        stopListener.stop();
        super.onDetachedFromWindow();
    }

    /** Shows the result panel and asks for an item. */
    public void openResultPanel() {
        getResultPanel(this).setVisibility(VISIBLE);
        getResultLayout(this).setVisibility(GONE);
        // The lock is set before the thread starts, so isLocked already reports true for any shake
        // that arrives in between.
        requesting = true;
        new Thread(new ShakeRequestTask(this)).start();
    }

    /** Hides the result panel once the card has shaken, and shows the hint again. */
    public void closeResultPanel() {
        // The delay equals the animation's 600 ms, so the card finishes shaking before it is
        // hidden.
        handler.postDelayed(new Runnable() {
            public void run() {
                getResultPanel(CShakeView.this).setVisibility(GONE);
                getHintView(CShakeView.this).setVisibility(VISIBLE);
            }
        }, shakeAnimation.getDuration());
    }

    /** Called on the request thread: unlocks shaking and shows the error alert. */
    public void onRequestFailed() {
        // Cleared at once, on the calling thread, so the next shake is accepted even before the UI
        // update runs.
        requesting = false;
        handler.post(new Runnable() {
            public void run() {
                getResultPanel(CShakeView.this).setVisibility(GONE);
                getHintView(CShakeView.this).setVisibility(VISIBLE);
            }
        });
        // Both runnables go to the same main-looper handler and run in posting order, so the panel
        // is hidden before the error dialog appears.
        handler.post(new ShakeErrorDialogTask(this));
    }

    /** The detector: it starts and stops listening. */
    public static Detector getDetector(CShakeView view) {
        return view.detector;
    }

    /** Shakes are ignored while an item is being fetched. */
    public static boolean isLocked(CShakeView view) {
        return view.requesting;
    }

    public static void setRequesting(CShakeView view, boolean requesting) {
        view.requesting = requesting;
    }

    /**
     * These lookups search the view tree on every call and cache nothing; call them on the UI
     * thread.
     */
    public static View getResultPanel(CShakeView view) {
        return view.findViewById(R.id.shake_result_panel);
    }

    public static View getResultLayout(CShakeView view) {
        return view.findViewById(R.id.shake_result_layout);
    }

    public static View getHintView(CShakeView view) {
        return view.findViewById(R.id.shake_hint);
    }

    /**
     * The card type is the action's viewType: 11, 12, 18 or 19 matches a card, any other value
     * matches none.
     */
    public static int getShakeType(CShakeView view) {
        return view.actionItem.viewType;
    }

    public static View getPanelForType11(CShakeView view) {
        return view.findViewById(R.id.shake_card11);
    }

    public static View getPanelForType12(CShakeView view) {
        return view.findViewById(R.id.shake_card12);
    }

    public static View getPanelForType18(CShakeView view) {
        return view.findViewById(R.id.shake_card18);
    }

    public static View getPanelForType19(CShakeView view) {
        return view.findViewById(R.id.shake_card19);
    }

    public static Animation getShakeAnimation(CShakeView view) {
        return view.shakeAnimation;
    }

    public static SoundPlayer getSoundPlayer(CShakeView view) {
        return view.soundPlayer;
    }

    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static String getCategoryId(CShakeView view) {
        return view.actionItem.actionParam;
    }

    public static int getImageSize(CShakeView view) {
        return view.imageSize;
    }

    public static void setResult(CShakeView view, ListResult result) {
        view.result = result;
    }

    public static ListResult getResult(CShakeView view) {
        return view.result;
    }

    public static void setShakeItem(CShakeView view, ListItem item) {
        view.shakeItem = item;
    }

    public static ListItem getShakeItem(CShakeView view) {
        return view.shakeItem;
    }

    public static Handler getHandlerView(CShakeView view) {
        return view.handler;
    }

    public static ShakeViewUpdater getUpdater(CShakeView view) {
        return view.updater;
    }

    public static ImageView getCard11Image(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card11_image);
    }

    public static TextView getCard11Title(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card11_title);
    }

    public static TextView getCard11Price(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card11_price);
    }

    public static View getCard11Button(CShakeView view) {
        return view.findViewById(R.id.shake_card11_button);
    }

    public static ImageView getCard12Avatar(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card12_avatar);
    }

    public static TextView getCard12Name(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card12_name);
    }

    public static TextView getCard12Value(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card12_value);
    }

    public static ImageView getCard12Sub(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card12_sub);
    }

    public static View getCard12Button(CShakeView view) {
        return view.findViewById(R.id.shake_card12_button);
    }

    public static ImageView getCard18Image(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card18_image);
    }

    public static TextView getCard18Title(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card18_title);
    }

    public static ImageView getCard18Toggle(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card18_toggle);
    }

    public static TextView getCard18Line1(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card18_line1);
    }

    public static TextView getCard18Line2(CShakeView view) {
        return (TextView) view.findViewById(R.id.shake_card18_line2);
    }

    public static View getCard18Button(CShakeView view) {
        return view.findViewById(R.id.shake_card18_button);
    }

    public static ImageView getCard19Image(CShakeView view) {
        return (ImageView) view.findViewById(R.id.shake_card19_image);
    }

    public static View getCard19Button(CShakeView view) {
        return view.findViewById(R.id.shake_card19_button);
    }

    /**
     * Listens to the accelerometer while started; a jolt over twice gravity, at most one a second,
     * is a shake.
     */
    public static final class Detector implements SensorEventListener {
        private final CShakeView view;
        private final SensorManager manager;
        /**
         * Guards against registering twice and is set from registerListener's return value. A
         * failed registration leaves it false, so the next start tries again.
         */
        private boolean started;
        /**
         * The first reading must pass the one-second gap. With Long.MIN_VALUE, now - lastShake
         * would overflow to a negative number and block it. Half that value keeps the difference
         * large and positive, for example 5000 - Long.MIN_VALUE / 2.
         */
        private long lastShake = Long.MIN_VALUE / 2;

        Detector(CShakeView view) {
            this.view = view;
            // Reads view.activity, so the view's activity field must already be set.
            manager = (SensorManager) view.activity.getSystemService(Context.SENSOR_SERVICE);
        }

        public void start() {
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // With no accelerometer the detector never starts, and calling start while already
            // started does nothing.
            if (!started && sensor != null)
                started = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }

        public void stop() {
            manager.unregisterListener(this);
            // Reset so that a later start registers the listener again.
            started = false;
        }

        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long now = SystemClock.uptimeMillis();
            // At rest the magnitude is about one gravity, 9.81, and the threshold is twice that,
            // about 19.6. For example, (12, 12, 9) gives sqrt(369), about 19.2, and is ignored. A
            // jolt 700 ms after an accepted one is also ignored.
            if (Math.sqrt(x * x + y * y + z * z) < 2 * SensorManager.GRAVITY_EARTH || now - lastShake < 1000)
                return;
            lastShake = now;
            // A new controller handles each accepted shake and decides what to do from the view's
            // current state.
            new ShakeController(view).shake();
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
