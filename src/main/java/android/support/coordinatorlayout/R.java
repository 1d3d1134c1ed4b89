package android.support.coordinatorlayout;

/** Resource IDs. */
public final class R {
  public static final class attr {
    /**
     * These values reappear as entries of the styleable arrays. A changed ID must be changed there
     * too.
     */
    public static final int coordinatorLayoutStyle = 2130968687;
    public static final int font = 2130968728;
    public static final int fontProviderAuthority = 2130968730;
    public static final int fontProviderCerts = 2130968731;
    public static final int fontProviderFetchStrategy = 2130968732;
    public static final int fontProviderFetchTimeout = 2130968733;
    public static final int fontProviderPackage = 2130968734;
    public static final int fontProviderQuery = 2130968735;
    public static final int fontStyle = 2130968736;
    public static final int fontWeight = 2130968737;
    public static final int keylines = 2130968765;
    public static final int layout_anchor = 2130968768;
    public static final int layout_anchorGravity = 2130968769;
    public static final int layout_behavior = 2130968770;
    public static final int layout_dodgeInsetEdges = 2130968773;
    public static final int layout_insetEdge = 2130968774;
    public static final int layout_keyline = 2130968775;
    public static final int statusBarBackground = 2130968852;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131558638;
    public static final int TextAppearance_Compat_Notification_Info = 2131558639;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131558641;
    public static final int TextAppearance_Compat_Notification_Time = 2131558644;
    public static final int TextAppearance_Compat_Notification_Title = 2131558646;
    public static final int Widget_Compat_NotificationActionContainer = 2131558765;
    public static final int Widget_Compat_NotificationActionText = 2131558766;
    public static final int Widget_Support_CoordinatorLayout = 2131558778;
  }

  public static final class styleable {
    /**
     * Entries follow the offset constants below: index 0 equals attr.keylines and index 1 equals
     * attr.statusBarBackground. Reordering one side without the other misreads the attributes.
     */
    public static final int[] CoordinatorLayout = {
      2130968765, 2130968852
    };
    /**
     * Index 0 is the platform entry that CoordinatorLayout_Layout_android_layout_gravity points
     * at. Indices 1 to 6 are the attr layout_* IDs, in the order of the offsets 1 to 6.
     */
    public static final int[] CoordinatorLayout_Layout = {
      16842931,
      2130968768, 2130968769,
      2130968770, 2130968773,
      2130968774, 2130968775
    };
    /**
     * The six attr fontProvider* IDs, ascending, matching offsets 0 to 5 from Authority to Query.
     */
    public static final int[] FontFamily = {
      2130968730,
      2130968731,
      2130968732,
      2130968733,
      2130968734,
      2130968735
    };
    /**
     * Platform entries come first, at offsets 0 to 2, and app entries at 3 to 5. The platform half
     * is ordered font, weight, style, while the app half is font, style, weight. The offset names
     * follow that, so fontWeight is 1 but 5, and fontStyle is 2 but 4.
     */
    public static final int[] FontFamilyFont = {
      16844082,
      16844083,
      16844095,
      2130968728,
      2130968736,
      2130968737
    };
    /** Offsets into {@link #CoordinatorLayout}. */
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    /** Offsets into {@link #CoordinatorLayout_Layout}. */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    /** Offsets into {@link #FontFamily}. */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /** Offsets into {@link #FontFamilyFont}. */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
  }
}
