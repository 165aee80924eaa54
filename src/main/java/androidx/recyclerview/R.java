package androidx.recyclerview;

public final class R {
	private R() {
	}

	public static final class attr {
		public static int fastScrollEnabled = 2130903507;
		public static int fastScrollHorizontalThumbDrawable = 2130903508;
		public static int fastScrollHorizontalTrackDrawable = 2130903509;
		public static int fastScrollVerticalThumbDrawable = 2130903510;
		public static int fastScrollVerticalTrackDrawable = 2130903511;
		public static int layoutManager = 2130903661;
		public static int recyclerViewStyle = 2130903958;
		public static int reverseLayout = 2130903964;
		public static int spanCount = 2130904020;
		public static int stackFromEnd = 2130904031;

		private attr() {
		}
	}

	public static final class dimen {
		public static int fastscroll_default_thickness = 2131099792;
		public static int fastscroll_margin = 2131099793;
		public static int fastscroll_minimum_range = 2131099794;
		public static int item_touch_helper_max_drag_scroll_per_frame = 2131099802;
		public static int item_touch_helper_swipe_escape_max_velocity = 2131099803;
		public static int item_touch_helper_swipe_escape_velocity = 2131099804;

		private dimen() {
		}
	}

	public static final class id {
		public static int item_touch_helper_previous_elevation = 2131230965;

		private id() {
		}
	}

	public static final class styleable {
		public static int RecyclerView_android_clipToPadding = 0x00000001;
		public static int RecyclerView_android_descendantFocusability = 0x00000002;
		public static int RecyclerView_android_orientation;
		public static int RecyclerView_fastScrollEnabled = 0x00000003;
		public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
		public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
		public static int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
		public static int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
		public static int RecyclerView_layoutManager = 0x00000008;
		public static int RecyclerView_reverseLayout = 0x00000009;
		public static int RecyclerView_spanCount = 0x0000000a;
		public static int RecyclerView_stackFromEnd = 0x0000000b;
		public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903661, 2130903964, 2130904020, 2130904031};

		private styleable() {
		}
	}
}
