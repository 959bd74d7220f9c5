/*
 * Runs a draggable floating window that shows a white circle or rectangle at full brightness, with
 * buttons to resize it, switch shape, toggle transparency and close. onCreate inflates the
 * binding, loads the saved size, saves the brightness and raises it, wires the buttons, adds the
 * view to the WindowManager and then applies the size. The size lives in heightDp and widthDp, is
 * clamped to per-shape bounds, and is converted to pixels each time it is applied. It is written
 * back to ShapeSizeSharedPref after every resize. A 10-second timer, restarted on each
 * interaction, collapses the options panel.
 */
package com.lq.flash.overlay;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lq.flash.overlay.databinding.ChatHeadLayoutBinding;
import com.lq.flash.overlay.sharedpref.ShapeSizeSharedPref;
import com.lq.flash.overlay.sharedpref.TransparencySharedPref;

import java.util.Calendar;

public class ChatHeadService extends Service {
  private WindowManager mWindowManager;
  private View mChatHeadView;
  /**
   * Step in dp applied by each resize button press.
   */
  private int incrementValue = 10;
  /**
   * The lower bounds depend on the shape: the circle buttons clamp at 140 dp and the rectangle
   * buttons at 100 dp. Both shapes share the 3500 dp maximums.
   */
  private int minHeightCircle = 140;
  private int minHeightSquare = 100;
  private int maxHeight = 3500;
  private int minWidthCircle = 140;
  private int minWidthSquare = 100;
  private int maxWidth = 3500;
  /**
   * Current shape size in dp, loaded from and saved to ShapeSizeSharedPref.
   */
  private int heightDp;
  private int widthDp;
  /**
   * True while the options panel is expanded; toggled by ivSize.
   */
  private boolean visible;
  private Context context;
  private ChatHeadLayoutBinding binding;
  private WindowManager.LayoutParams params;
  private AdjustBrightness adjustBrightness;
  private long startTime;
  /**
   * Tints for ivSize: cslAccent when the panel is collapsed, cslAccentDark when it is expanded.
   */
  ColorStateList cslAccent;
  ColorStateList cslAccentDark;
  /**
   * Lets startTimer know whether it must cancel the running countdown before restarting it.
   */
  private boolean isCounterRunning = false;

  @Override
  public IBinder onBind(Intent intent) {
    //TODO for communication return IBinder implementation
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Inflated without a parent so that the root view can be added directly to the WindowManager.
    binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.chat_head_layout, null, false);
    mChatHeadView = binding.getRoot();
    context = this;
    Analytics.logOverlayLaunch(context);

    startTime = Calendar.getInstance().getTimeInMillis();
    cslAccent = ContextCompat.getColorStateList(context, R.color.optionNotSelected);
    cslAccentDark = ContextCompat.getColorStateList(context, R.color.optionSelected);

    // Must run before setLayoutParams, which reads heightDp and widthDp.
    getShapeSize();

    adjustBrightness = new AdjustBrightness(this);
    // Stores the original brightness that resumeBrightness restores in onDestroy.
    adjustBrightness.saveBrightness();

    // initView sets up buttons and panel state, initChatHeadView attaches the window, and
    // setLayoutParams then sizes the shape.
    initView();
    initChatHeadView();
    setLayoutParams();
  }

  private void initChatHeadView() {

    // From Android O the overlay uses TYPE_APPLICATION_OVERLAY, older versions use TYPE_PHONE. The
    // keep-screen-on, show-when-locked and turn-screen-on flags are set only on O and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      params = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
              PixelFormat.TRANSLUCENT);
    } else {
      params = new WindowManager.LayoutParams(
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.WRAP_CONTENT,
              WindowManager.LayoutParams.TYPE_PHONE,
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT
      );
    }

    //Specify the view position
    params.gravity = Gravity.TOP | Gravity.LEFT;

    //Initially view will be added to top-left corner
    params.x = 0;
    params.y = 0;

    // Dragging records the window position and the raw touch point on DOWN, then adds the finger's
    // offset on MOVE. For example, with x=0 and a touch at 200, moving the finger to 260 sets x to
    // 60.
    mChatHeadView.setOnTouchListener(new View.OnTouchListener(){
      private int initialX;
      private int initialY;
      private float initialTouchX;
      private float initialTouchY;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            startTimer();
            initialX = params.x;
            initialY = params.y;
            initialTouchX = event.getRawX();
            initialTouchY = event.getRawY();
            return true;
          // Returning true for DOWN, UP and MOVE consumes the gesture so MOVE events keep
          // arriving; other actions return false.
          case MotionEvent.ACTION_UP:
            startTimer();
            return true;
          case MotionEvent.ACTION_MOVE:
              //this code is helping the widget to move around the screen with fingers
              params.x = initialX + (int) (event.getRawX() - initialTouchX);
              params.y = initialY + (int) (event.getRawY() - initialTouchY);
              mWindowManager.updateViewLayout(mChatHeadView, params);
              return true;
        }
        return false;
      }
    });
    //Add the view to the window
    mWindowManager = (WindowManager) getSystemService (Context.WINDOW_SERVICE);
    mWindowManager.addView(mChatHeadView, params);
  }

  private void initView() {
    binding.ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Logs the session first and cancels the timer so onFinish cannot click a view of a
        // stopped service. NEW_TASK is needed because the activity is started from a service
        // context.
        Analytics.logOverlayClose(context, startTime, ShapeSizeSharedPref.getDefaultShapeCircle(), TransparencySharedPref.getAddTransparency());
        countDownTimer.cancel();
        Intent dialogIntent = new Intent(context, MainActivity.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialogIntent);
        stopSelf();
      }
    });
    // Each resize handler follows the same order: change the dp value, apply it to the view,
    // persist it, and restart the timer.
    binding.ivHeightMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        heightMinus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivHeightPlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        heightPlus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivWidthMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        widthMinus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivWidthPlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        widthPlus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivHeightWidthMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        heightWidthMinus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivHeightWidthPlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        heightWidthPlus();
        setLayoutParams();
        setShapeSize();
        startTimer();
      }
    });
    binding.ivShape.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the shape pref, updates the icons and background, then reloads the size stored in
        // prefs and applies it.
        boolean isChecked = ShapeSizeSharedPref.getDefaultShapeCircle();
        ShapeSizeSharedPref.setDefaultShapeCircle(!isChecked);
        refreshShape();
        getShapeSize();
        setLayoutParams();
        startTimer();
      }
    });
    binding.ivSize.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Animates the panel's visibility change inside binding.rl.
        TransitionManager.beginDelayedTransition(binding.rl);
        visible = !visible;
        refreshLockState();
        startTimer();
      }
    });
    binding.ivTransparency.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TransparencySharedPref.setAddTransparency(!TransparencySharedPref.getAddTransparency());
        refreshShape();
        startTimer();
      }
    });

    // Sets the starting collapsed state to match visible being false.
    refreshShape();
    binding.transitionsContainer.setVisibility(View.GONE);
    binding.ivShape.setVisibility(View.INVISIBLE);
    binding.ivTransparency.setVisibility(View.INVISIBLE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      binding.ivSize.setBackgroundTintList(cslAccent);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    adjustBrightness.resumeBrightness();
    // Restores brightness first, then removes the overlay window.
    if (mChatHeadView != null) mWindowManager.removeView(mChatHeadView);
  }

  private void refreshLockState() {
    // The container is set to GONE so it takes no space, while the shape and transparency buttons
    // are set to INVISIBLE so their space is kept.
    if (visible) {
      binding.transitionsContainer.setVisibility(View.VISIBLE);
      binding.ivShape.setVisibility(View.VISIBLE);
      binding.ivTransparency.setVisibility(View.VISIBLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        binding.ivSize.setBackgroundTintList(cslAccentDark);
      }
    } else {
      binding.transitionsContainer.setVisibility(View.GONE);
      binding.ivShape.setVisibility(View.INVISIBLE);
      binding.ivTransparency.setVisibility(View.INVISIBLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        binding.ivSize.setBackgroundTintList(cslAccent);
      }
    }
  }

  private void setImageColor() {
    boolean addTransparency = TransparencySharedPref.getAddTransparency();
    // refreshShape must have set a GradientDrawable background on ivBackStyle, or this cast fails.
    GradientDrawable background = (GradientDrawable) binding.ivBackStyle.getBackground();
    int color = addTransparency ? ContextCompat.getColor(context, R.color.white_transparent) : ContextCompat.getColor(context, R.color.white);
    background.setColor(color);
  }

  private void refreshShape() {
    // In circle mode the shape button shows the square icon, and in rectangle mode the circle
    // icon.
    if (ShapeSizeSharedPref.getDefaultShapeCircle()) {
      binding.ivShape.setImageResource(R.drawable.ic_square_black_24dp);
      binding.ivBackStyle.setBackgroundResource(R.drawable.border_circle);
    } else {
      binding.ivShape.setImageResource(R.drawable.ic_circle_black_24dp);
      binding.ivBackStyle.setBackgroundResource(R.drawable.border_rectangle);
    }
    setImageColor();

    setSizeOptionVisibility();
  }

  private void setSizeOptionVisibility() {
    // Circle mode shows only the combined buttons, which change height and width by the same step;
    // rectangle mode shows the separate height and width buttons.
    if (ShapeSizeSharedPref.getDefaultShapeCircle()) {
      binding.ivHeightWidthMinus.setVisibility(View.VISIBLE);
      binding.ivHeightWidthPlus.setVisibility(View.VISIBLE);
      binding.ivHeightMinus.setVisibility(View.INVISIBLE);
      binding.ivHeightPlus.setVisibility(View.INVISIBLE);
      binding.ivWidthMinus.setVisibility(View.INVISIBLE);
      binding.ivWidthPlus.setVisibility(View.INVISIBLE);
    }
    else {
      binding.ivHeightWidthMinus.setVisibility(View.INVISIBLE);
      binding.ivHeightWidthPlus.setVisibility(View.INVISIBLE);
      binding.ivHeightMinus.setVisibility(View.VISIBLE);
      binding.ivHeightPlus.setVisibility(View.VISIBLE);
      binding.ivWidthMinus.setVisibility(View.VISIBLE);
      binding.ivWidthPlus.setVisibility(View.VISIBLE);
    }
  }

  private void heightWidthMinus() {
    // For example, 145 minus 10 gives 135, which is clamped to the circle minimum of 140.
    heightDp -= incrementValue;
    if(heightDp < minHeightCircle) {
      heightDp = minHeightCircle;
    }
    widthDp -= incrementValue;
    if(widthDp < minWidthCircle) {
      widthDp = minWidthCircle;
    }
  }

  private void heightWidthPlus() {
    heightDp += incrementValue;
    if(heightDp > maxHeight) {
      heightDp = maxHeight;
    }
    widthDp += incrementValue;
    if(widthDp > maxWidth) {
      widthDp = maxWidth;
    }
  }

  private void heightMinus() {
    heightDp -= incrementValue;
    // Rectangle lower bound: 105 minus 10 gives 95, which is clamped to 100.
    if(heightDp < minHeightSquare) {
      heightDp = minHeightSquare;
    }
  }

  private void widthMinus() {
    widthDp -= incrementValue;
    if(widthDp < minWidthSquare) {
      widthDp = minWidthSquare;
    }
  }

  private void heightPlus() {
    heightDp += incrementValue;
    if(heightDp > maxHeight) {
      heightDp = maxHeight;
    }
  }

  private void widthPlus() {
    widthDp += incrementValue;
    if(widthDp > maxWidth) {
      widthDp= maxWidth;
    }
  }

  private void setLayoutParams() {
    ViewGroup.LayoutParams params = binding.rl.getLayoutParams();
    // Converts dp to pixels on every call; at density 2.0, 300 dp becomes 600 px.
    params.height = dpToPx(heightDp);
    params.width = dpToPx(widthDp);
    binding.rl.requestLayout();
  }

  private void getShapeSize() {
    heightDp = ShapeSizeSharedPref.getHeightShape();
    widthDp = ShapeSizeSharedPref.getWidthShape();
  }

  private void setShapeSize() {
    ShapeSizeSharedPref.setHeightShape(heightDp);
    ShapeSizeSharedPref.setWidthShape(widthDp);
  }

  public int pxToDp(int px) {
    // The cast truncates, so a conversion of 150.6 gives 150.
    return (int) (px / Resources.getSystem().getDisplayMetrics().density);
  }

  public int dpToPx(int dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
  }

  // Collapses the options panel after 10 seconds without interaction
  CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {

    // Only onFinish matters; ticks are ignored.
    public void onTick(long millisUntilFinished) {

    }

    public void onFinish() {
      isCounterRunning = false;
      // performClick goes through the ivSize handler, which collapses the panel and starts the
      // timer again; that next onFinish sees visible as false and does nothing.
      if(visible){
        binding.ivSize.performClick();
      }
    }
  };

  private void startTimer() {
    if(!isCounterRunning) {
      isCounterRunning = true;
      countDownTimer.start();
    } else {
      countDownTimer.cancel();
      isCounterRunning = true;
      countDownTimer.start();
    }
  }
}
