package app.typefaces;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dormeza.DensityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Floating overlay menu added straight to the activity's window manager. It has a header that
 * toggles collapse and expand, a content box with an animated title, two switchable pages of rows,
 * and a corner handle for resizing. The constructor builds every view.
 */
public class Menu {
    protected FrameLayout rootLayout;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams windowParams;
    public LinearLayout container;
    public LinearLayout header;
    public ImageView icon;
    public TextView menuNameView;
    public LinearLayout contentBox;
    public TextView gameNameView;
    private LinearLayout pageHolder;
    private LinearLayout navBar;
    private TextView prevButton;
    public TextView footerText;
    private TextView nextButton;
    private ScrollView scrollView;
    private LinearLayout scrollContent;
    private LinearLayout page1;
    private LinearLayout page2;
    CornerTriangleView resizeHandle;
    private int[] borderColors = new int[]{
            0xFF444444, 0xFF000000,
            0xFF444444, 0xFF000000,
            0xFF444444, 0xFF000000
    };
    private boolean paused;
    /**
     * Holds page1 and page2 in that order. addRow and the page listeners index it as 0 and 1, so
     * both entries exist before any row is added.
     */
    public ArrayList<LinearLayout> pages = new ArrayList<>();
    public ArrayList<DropdownPanel> sections = new ArrayList<>();
    public ArrayList<CheckableBox> windowBoxes = new ArrayList<>();
    /**
     * The size an expand animates to. It starts at 179x210 dp and is overwritten with the live
     * size each time the menu collapses.
     */
    int expandedWidth = 0;
    int expandedHeight = 0;
    boolean animating = false;
    boolean expanded = false;
    private boolean secondaryFlag = false;
    private int spacing = 20;
    /**
     * One ScrollContainer per column, in creation order across all rows. An index into this list
     * is the columnIndex that addSection and addWindowBox take.
     */
    public ArrayList<ScrollContainer> columns = new ArrayList<>();
    /**
     * GlowTextTask picks one entry per character with nextInt(colors.length), so the array must
     * not be empty.
     */
    public int[] colors = new int[]{Color.rgb(255, 255, 0), Color.rgb(255, 204, 0), Color.rgb(255, 255, 102)};
    public boolean alternateBackground = false;
    boolean menuShown = false;
    private Context context;
    private View.OnTouchListener dragListener = new MenuDragListener(this);

    /**
     * The context must be an Activity; the cast below throws otherwise.
     */
    public Menu(Context context) {
        this.context = context;
        this.rootLayout = new FrameLayout(context);
        this.rootLayout.setOnTouchListener(this.dragListener);
        this.windowManager = ((Activity) context).getWindowManager();
        // Extra window flags are added only when the running platform version is high enough.
        int extraFlags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            extraFlags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            extraFlags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }
        // Wraps content in both directions. With CENTER gravity, windowParams.x and y are offsets
        // from the screen centre, and MenuTouchListener shifts them while dragging.
        this.windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                0, 0,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
                        | extraFlags,
                PixelFormat.TRANSPARENT);
        this.windowParams.gravity = Gravity.CENTER;
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setPadding(0, 0, 0, 0);
        this.container.setGravity(Gravity.TOP | Gravity.LEFT);
        // Starts collapsed at 100x38 dp, the same size the collapse animation returns to.
        LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(dpToPx(100f), dpToPx(38f), 0f);
        this.container.setLayoutParams(containerLayout);
        // At density 2.0 this is 358x420 px, since dpToPx(179) = 358 and dpToPx(210) = 420.
        this.expandedHeight = this.dpToPx(210f);
        this.expandedWidth = this.dpToPx(179f);
        this.header = new LinearLayout(context);
        this.header.setOrientation(LinearLayout.HORIZONTAL);
        this.header.setPadding(10, 10, 10, 10);
        this.header.setGravity(Gravity.TOP | Gravity.LEFT);
        GradientDrawable headerDrawable = new GradientDrawable();
        headerDrawable.setColor(Color.parseColor("#222222"));
        headerDrawable.setCornerRadius(12f);
        headerDrawable.setStroke(7, Color.BLACK);
        this.header.setBackgroundDrawable(headerDrawable);
        LinearLayout.LayoutParams headerLayout = new LinearLayout.LayoutParams(dpToPx(100f), dpToPx(38f));
        this.header.setLayoutParams(headerLayout);
        // A press held over 100 ms drags the window; a shorter tap toggles collapse and expand.
        this.header.setOnTouchListener(new MenuTouchListener(this, context));
        this.container.addView(this.header);
        this.icon = new ImageView(context);
        // Starts hidden, so the weighted menu name fills the header width.
        this.icon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(dpToPx(22f), -1);
        iconLayout.leftMargin = 0;
        this.icon.setLayoutParams(iconLayout);
        // A missing asset only logs the error and leaves the icon without an image.
        try {
            InputStream iconStream = context.getAssets().open("anonymous.png");
            Drawable iconDrawable = Drawable.createFromStream(iconStream, null);
            this.icon.setImageDrawable(iconDrawable);
            iconStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.header.addView(this.icon);
        this.menuNameView = new TextView(context);
        try {
            // Exit unless the native library supplies the expected menu name.
            String menuName = this.getNameMenu();
            // Null is tested first. System.exit does not return, so the length and equals calls
            // below never see a null.
            if (menuName == null || menuName.isEmpty()) {
                System.exit(0);
            }
            if (menuName.length() > 6) {
                System.exit(0);
            }
            if (!menuName.equals("Флуффи")) {
                System.exit(0);
            }
            this.menuNameView.setText(menuName);
            this.menuNameView.setTextColor(Color.WHITE);
            this.menuNameView.setTextSize(13f);
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), "Font.ttf");
            this.menuNameView.setTypeface(customFont);
            this.menuNameView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams menuNameLayout = new LinearLayout.LayoutParams(0, -1, 1f);
            this.menuNameView.setLayoutParams(menuNameLayout);

        } catch (UnsatisfiedLinkError error) {
            System.exit(0);
        }
        if (this.menuNameView.getParent() != null) {
            ((ViewGroup) this.menuNameView.getParent()).removeView(this.menuNameView);
        }
        this.header.addView(this.menuNameView);
        this.contentBox = new LinearLayout(context);
        this.contentBox.setOrientation(LinearLayout.VERTICAL);
        this.contentBox.setPadding(11, 11, 11, 11);
        this.contentBox.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable folderDrawable = new GradientDrawable();
        folderDrawable.setColor(Color.parseColor("#222222"));
        folderDrawable.setCornerRadius(12f);
        folderDrawable.setStroke(7, Color.BLACK);
        this.contentBox.setBackgroundDrawable(folderDrawable);
        LinearLayout.LayoutParams contentLayout = new LinearLayout.LayoutParams(-1, -1);
        // Leaves a 6 px gap between the header and the content box.
        contentLayout.setMargins(0, 6, 0, 0);
        this.contentBox.setLayoutParams(contentLayout);
        this.container.addView(this.contentBox);
        ImageView touchImage = new ImageView(context);
        try {
            InputStream touchStream = context.getAssets().open("touch.png");
            Drawable drawable = Drawable.createFromStream(touchStream, null);
            touchImage.setImageDrawable(drawable);
            touchStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 58x58 is in raw pixels, not dp, so the image looks smaller on denser screens.
        LinearLayout.LayoutParams touchLayout = new LinearLayout.LayoutParams(58, 58);
        touchLayout.gravity = Gravity.END | Gravity.BOTTOM;
        touchLayout.setMargins(0, 0, 8, 8);
        touchImage.setLayoutParams(touchLayout);
        touchImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.gameNameView = new TextView(context);
        String gameName = this.getNameGame();
        Random random = new Random();
        Handler handler = new Handler();
        this.gameNameView.setTextSize(11f);
        this.gameNameView.setTypeface(Typeface.MONOSPACE);
        this.gameNameView.setGravity(Gravity.CENTER);
        this.gameNameView.setShadowLayer(5f, 2f, 2f, 0xFFFFFF00);
        this.gameNameView.setBackgroundColor(0x00000000);
        LinearLayout.LayoutParams gameLayout = new LinearLayout.LayoutParams(-1, -2);
        gameLayout.bottomMargin = 4;
        this.gameNameView.setLayoutParams(gameLayout);
        // Starts the title recolouring loop. GlowTextTask re-posts itself every 500 ms.
        handler.post(new GlowTextTask(this, gameName, random, handler));
        // One full sideways sway per second, repeated indefinitely; see WaveUpdateListener.
        ValueAnimator waveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        waveAnimator.setDuration(1000L);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new WaveUpdateListener(this));
        waveAnimator.start();
        this.contentBox.addView(this.gameNameView);
        this.pageHolder = new LinearLayout(context);
        this.pageHolder.setOrientation(LinearLayout.VERTICAL);
        this.pageHolder.setGravity(Gravity.TOP | Gravity.LEFT);
        // Weight 1 gives the page area whatever height is left between the title and the touch
        // image.
        LinearLayout.LayoutParams holderLayout = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        this.pageHolder.setLayoutParams(holderLayout);
        this.contentBox.addView(this.pageHolder);
        // Added after pageHolder, so the touch image sits below the pages.
        this.contentBox.addView(touchImage);
        this.navBar = new LinearLayout(context);
        this.navBar.setOrientation(LinearLayout.HORIZONTAL);
        this.navBar.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams navLayout = new LinearLayout.LayoutParams(-1, dpToPx(16f), 0f);
        navLayout.bottomMargin = 10;
        this.navBar.setLayoutParams(navLayout);
        this.prevButton = new TextView(context);
        this.prevButton.setTextSize(13f);
        this.prevButton.setTypeface(Typeface.DEFAULT_BOLD);
        this.prevButton.setTextColor(Color.WHITE);
        this.prevButton.setGravity(Gravity.CENTER);
        this.prevButton.setText("◀");
        GradientDrawable leftDrawable = new GradientDrawable();
        leftDrawable.setColor(Color.parseColor("#222222"));
        leftDrawable.setCornerRadius(5f);
        leftDrawable.setAlpha(50);
        this.prevButton.setBackgroundDrawable(leftDrawable);
        LinearLayout.LayoutParams prevLayout = new LinearLayout.LayoutParams(-1, -1, 1f);
        this.prevButton.setLayoutParams(prevLayout);
        this.prevButton.setOnClickListener(new PageOneClickListener(this));
        this.footerText = new TextView(context);
        this.footerText.setTextSize(11f);
        this.footerText.setTypeface(Typeface.DEFAULT_BOLD);
        this.footerText.setTextColor(Color.WHITE);
        this.footerText.setGravity(Gravity.CENTER);
        this.footerText.setText("HC Re-System\nMy Signing Monsters ModMenu");
        LinearLayout.LayoutParams footerLayout = new LinearLayout.LayoutParams(-1, -1, 1f);
        footerLayout.leftMargin = 4;
        footerLayout.rightMargin = 4;
        this.footerText.setLayoutParams(footerLayout);
        this.nextButton = new TextView(context);
        this.nextButton.setTextSize(13f);
        this.nextButton.setTypeface(Typeface.DEFAULT_BOLD);
        this.nextButton.setTextColor(Color.RED);
        this.nextButton.setGravity(Gravity.CENTER);
        this.nextButton.setText("▶");
        GradientDrawable rightDrawable = new GradientDrawable();
        rightDrawable.setColor(Color.RED);
        rightDrawable.setCornerRadius(5f);
        rightDrawable.setAlpha(50);
        this.nextButton.setBackgroundDrawable(rightDrawable);
        LinearLayout.LayoutParams nextLayout = new LinearLayout.LayoutParams(-1, -1, 1f);
        this.nextButton.setLayoutParams(nextLayout);
        this.nextButton.setOnClickListener(new PageTwoClickListener(this));
        this.navBar.addView(this.prevButton);
        this.navBar.addView(this.footerText);
        this.navBar.addView(this.nextButton);
        this.contentBox.addView(this.navBar);
        this.scrollView = new ScrollView(context);
        this.scrollView.setFillViewport(true);
        this.scrollContent = new LinearLayout(context);
        this.scrollContent.setOrientation(LinearLayout.VERTICAL);
        this.page1 = new LinearLayout(context);
        this.page1.setOrientation(LinearLayout.VERTICAL);
        // Both pages share one scroll content; only their visibility decides which one shows.
        this.scrollContent.addView(this.page1, -1, -2);
        this.page2 = new LinearLayout(context);
        this.page2.setOrientation(LinearLayout.VERTICAL);
        this.scrollContent.addView(this.page2, -1, -2);
        this.scrollView.addView(this.scrollContent, -1, -1);
        this.pageHolder.addView(this.scrollView, -1, -1);
        this.pages.add(this.page1);
        this.pages.add(this.page2);
        // The container joins rootLayout before rootLayout is attached to the window, so the first
        // layout already includes the menu.
        this.show();
        this.windowManager.addView(this.rootLayout, this.windowParams);
        // Added after the container, so the handle draws on top in the bottom-right corner. It
        // stays hidden until the menu expands.
        this.resizeHandle = new CornerTriangleView(context);
        this.resizeHandle.setVisibility(View.GONE);
        FrameLayout.LayoutParams cornerLayout = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 20f), DensityUtil.dpToPx(context, 20f), Gravity.END | Gravity.BOTTOM);
        this.resizeHandle.setLayoutParams(cornerLayout);
        this.resizeHandle.setOnTouchListener(new ResizeTouchListener(this, context));
        this.rootLayout.addView(this.resizeHandle);
    }

    /**
     * Rounds to the nearest pixel: 38 dp at density 2.75 is 104.5, plus 0.5 gives 105 px.
     */
    final int dpToPx(float f) {
        return (int) (f * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the columns index of the row's first column. Example: a first row with two columns
     * returns 0 and fills indexes 0 and 1; the next row returns 2. pageIndex must be 0 or 1. Every
     * call shows page 1 again and hides page 2.
     */
    public final int addRow(int pageIndex, String[] columnNames) {
        int firstColumnIndex = this.columns.size();
        LinearLayout rowLayout = new LinearLayout(this.context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columnNames.length; i++) {
            ScrollContainer scrollContainer = new ScrollContainer(this.context);
            this.columns.add(scrollContainer);
            // A 5 dp spacer goes before every column but the first, so three columns get two
            // spacers.
            if (columnNames.length > 1 && i != 0) {
                rowLayout.addView(new LinearLayout(this.context), dpToPx(5f), -1);
            }
            rowLayout.addView(scrollContainer, new LinearLayout.LayoutParams(-1, -1, 1f));
        }
        this.pages.get(pageIndex).addView(rowLayout, -1, -2);
        this.pages.get(0).setVisibility(View.VISIBLE);
        this.pages.get(1).setVisibility(View.GONE);
        return firstColumnIndex;
    }

    public final void show() {
        this.menuShown = true;
        this.rootLayout.addView(this.container);
    }

    /**
     * columnIndex is a columns index, as returned by addRow.
     */
    public final void addSection(int columnIndex, String sectionName) {
        DropdownPanel panel = new DropdownPanel(this.context, sectionName);
        this.sections.add(panel);
        this.columns.get(columnIndex).content.addView(panel);
    }

    /**
     * boxIndex counts every CheckableBox added by addWindowBox, addWindowBoxToSection and
     * addWindowBoxToWindowBox, in call order. The new panel also joins sections, so it can later
     * be a parent for addSectionToSection.
     */
    public final void addSectionToWindowBox(int boxIndex, String sectionName) {
        DropdownPanel panel = new DropdownPanel(this.context, sectionName);
        this.sections.add(panel);
        this.windowBoxes.get(boxIndex).buttonRow.addView(panel);
    }

    /**
     * sectionIndex counts every DropdownPanel added by addSection, addSectionToWindowBox and
     * addSectionToSection, in call order.
     */
    public final void addSectionToSection(int sectionIndex, String sectionName) {
        DropdownPanel nestedPanel = new DropdownPanel(this.context, sectionName);
        this.sections.add(nestedPanel);
        this.sections.get(sectionIndex).getContent().addView(nestedPanel);
    }

    /**
     * Appends to windowBoxes. That call order defines the indexes used by addSectionToWindowBox
     * and addWindowBoxToWindowBox.
     */
    public final void addWindowBox(int columnIndex, String boxName) {
        CheckableBox windowBox = new CheckableBox(this.context);
        windowBox.setText(boxName);
        this.windowBoxes.add(windowBox);
        this.columns.get(columnIndex).content.addView(windowBox);
    }

    public final void addWindowBoxToSection(int sectionIndex, String boxName) {
        CheckableBox nestedBox = new CheckableBox(this.context);
        nestedBox.setText(boxName);
        this.windowBoxes.add(nestedBox);
        this.sections.get(sectionIndex).getContent().addView(nestedBox);
    }

    public final void addWindowBoxToWindowBox(int boxIndex, String boxName) {
        CheckableBox nestedBox = new CheckableBox(this.context);
        nestedBox.setText(boxName);
        this.windowBoxes.add(nestedBox);
        this.windowBoxes.get(boxIndex).buttonRow.addView(nestedBox);
    }

    /**
     * Chooses between two asset images based on alternateBackground. A missing asset logs the
     * error and keeps the current background.
     */
    public final void loadBackground() {
        try {
            InputStream inputStream;
            if (this.alternateBackground) {
                inputStream = this.context.getAssets().open("original.png");
            } else {
                inputStream = this.context.getAssets().open("original1.png");
            }
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            this.scrollView.setBackground(drawable);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented natively. Only the constructor's menu-name lookup catches an
     * UnsatisfiedLinkError; a failing getNameGame call propagates.
     */
    public native String getNameMenu();

    public native String getNameGame();

}
