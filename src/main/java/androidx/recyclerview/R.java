package androidx.recyclerview;

/**
 * Wrapper class for accessing resource IDs used by the Recyclerview package.
 *
 * @hide internal use in generated library code
 */
public final class R {

  private R() {
  }

  public static final class attr {
    public static final int fastScrollEnabled = 2130968896;
    public static final int fastScrollHorizontalThumbDrawable = 2130968897;
    public static final int fastScrollHorizontalTrackDrawable = 2130968898;
    public static final int fastScrollVerticalThumbDrawable = 2130968899;
    public static final int fastScrollVerticalTrackDrawable = 2130968900;
    public static final int layoutManager = 2130969024;
    public static final int recyclerViewStyle = 2130969248;
    public static final int reverseLayout = 2130969253;
    public static final int spanCount = 2130969295;
    public static final int stackFromEnd = 2130969307;

    private attr() {
    }
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 2131166063;
    public static final int fastscroll_margin = 2131166064;
    public static final int fastscroll_minimum_range = 2131166065;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166096;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166097;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166098;

    private dimen() {
    }
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 2131362627;

    private id() {
    }
  }

  public static final class styleable {
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
    public static final int[] RecyclerView = new int[] {
      16842948, 16842987, 16842993, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130969024, 2130969253, 2130969295, 2130969307 };

    private styleable() {
    }
  }
}
