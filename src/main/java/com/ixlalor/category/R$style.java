/*
 * Maps fixed names to int values in one holder class. Every member after the constructor is a
 * public static int field set by its own initializer, and the class has no methods, no logic and
 * no instances. The first read of any field triggers class initialization, after which all 713
 * fields hold the values written here until something assigns to them. Nothing shown reads the
 * fields. Their names point to style and theme identifiers of the kind Android calls that take a
 * style resource int accept, so their meaning comes from whatever code passes these ints on.
 */
package com.ixlalor.category;

/**
 * Declared final, so no subclass can add names or hide these fields behind its own. It is a
 * top-level class whose name contains '$', an ordinary identifier character in Java. Other source
 * therefore refers to it by the exact name R$style, from this package or through an import.
 */
public final class R$style
{
    /**
     * A private constructor together with the final class means no other class can create an
     * instance. All access goes through the static fields. For example, R$style.Dialog yields
     * 2132083296 with no object involved.
     */
    private R$style() {}
    
    /**
     * No field is final, so none is a compile-time constant. A switch statement cannot use
     * R$style.Activity_Basic as a case label. A caller in another class reads the field at run
     * time instead of having 2132082693 copied into its own code. Any assignment, from this class
     * or another, changes what every later read returns. Nothing here coordinates such writes
     * between threads.
     */
    public static int Activity_Basic = 2132082693;
    /**
     * Do not rely on consecutive values. Activity_Basic is 2132082693 and Activity_Immersion is
     * 2132082694, one apart. Yet Activity_Immersion plus one, 2132082695, is held by no field in
     * this class, and the next declared value is 2132082697. Read the named field rather than
     * computing an ID from a neighbour.
     */
    public static int Activity_Immersion = 2132082694;
    /**
     * Spelled NoActionbar with a lower-case b, unlike Theme_AppCompat_NoActionBar and the other
     * NoActionBar names further down. Java field names are case-sensitive, so a reference must
     * match this exact spelling or it will not compile.
     */
    public static int Activity_NoActionbar = 2132082697;
    public static int Activity_Splash_Basic = 2132082698;
    public static int Activity_Transparent = 2132082700;
    /**
     * Declarations follow ASCII name order, so capitals, lower-case letters and underscores decide
     * where a name lands. AddressButton sorts after Activity_Transparent because 'd' (100) follows
     * 'c' (99) at the second character. It sorts before AlertDialog_AppCompat because 'd' comes
     * before 'l'. A new name belongs wherever that character-by-character comparison puts it.
     */
    public static int AddressButton = 2132082701;
    public static int AlertDialog_AppCompat = 2132082705;
    public static int AlertDialog_AppCompat_Light = 2132082706;
    /**
     * Values rise with declaration order inside runs like this one but jump between runs.
     * AlertDialog_AppCompat_Light is 2132082706, and the next field, Animation_AppCompat_Dialog,
     * is 2132082732, a step of 26. Looking a name up from a value therefore needs an explicit
     * table. A field's position in this list says nothing dependable about its number.
     */
    public static int Animation_AppCompat_Dialog = 2132082732;
    public static int Animation_AppCompat_DropDownUp = 2132082733;
    public static int Animation_AppCompat_Tooltip = 2132082734;
    public static int Animation_Design_BottomSheetDialog = 2132082750;
    public static int Animation_Fade_Activity = 2132082751;
    public static int Animation_Fade_SplashActivity = 2132082752;
    public static int Animation_MaterialComponents_BottomSheetDialog = 2132082757;
    public static int Animation_Slide_Activity = 2132082758;
    public static int Animation_Window_Bottom = 2132082759;
    public static int Animation_Window_BottomLeftHint = 2132082761;
    public static int Animation_Window_BottomRightHint = 2132082762;
    /**
     * Animation_Window_Bottom_Semi comes after BottomLeftHint and BottomRightHint because '_' (95)
     * sorts after 'L' (76) and 'R' (82). Its value, 2132082760, is nonetheless lower than theirs
     * (2132082761 and 2132082762). Declaration order and numeric order disagree here, so a binary
     * search over these values in declared order would miss entries.
     */
    public static int Animation_Window_Bottom_Semi = 2132082760;
    public static int Animation_Window_Fade = 2132082763;
    public static int Animation_Window_Hint = 2132082764;
    public static int Animation_Window_LeftHint = 2132082765;
    public static int Animation_Window_TopLeftHint = 2132082766;
    public static int Animation_Window_TopRightHint = 2132082767;
    public static int AvatarRoundCorner = 2132082772;
    public static int BannerOutlineButton = 2132082781;
    /**
     * The Base_ names start a long stretch in which names sharing a stem get neighbouring values.
     * Base_AlertDialog_AppCompat is 2132082782 and Base_AlertDialog_AppCompat_Light is 2132082783,
     * while the unprefixed AlertDialog pair sits at 2132082705 and 2132082706. The prefix is only
     * part of the field name: nothing in this class links a Base_ field to its unprefixed
     * namesake, and changing one leaves the other as it is.
     */
    public static int Base_AlertDialog_AppCompat = 2132082782;
    public static int Base_AlertDialog_AppCompat_Light = 2132082783;
    public static int Base_Animation_AppCompat_Dialog = 2132082785;
    public static int Base_Animation_AppCompat_DropDownUp = 2132082786;
    public static int Base_Animation_AppCompat_Tooltip = 2132082787;
    public static int Base_CardView = 2132082788;
    /**
     * Base_DialogWindowTitleBackground_AppCompat is declared before
     * Base_DialogWindowTitle_AppCompat because 'B' (66) sorts before '_' (95). Its value,
     * 2132082790, is one above the other's 2132082789. This is another place where ASCII name
     * order and numeric order run opposite, so keep neither order by hand when editing.
     */
    public static int Base_DialogWindowTitleBackground_AppCompat = 2132082790;
    public static int Base_DialogWindowTitle_AppCompat = 2132082789;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132082791;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132082792;
    public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132082793;
    /**
     * From here to Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem, the values step by
     * exactly one per line, from 2132082794 up to 2132082838: 45 fields over a span of 44. Treat
     * that as a fact of the present values only. The next field,
     * Base_TextAppearance_MaterialComponents_Button, jumps to 2132082850.
     */
    public static int Base_TextAppearance_AppCompat = 2132082794;
    public static int Base_TextAppearance_AppCompat_Body1 = 2132082795;
    public static int Base_TextAppearance_AppCompat_Body2 = 2132082796;
    public static int Base_TextAppearance_AppCompat_Button = 2132082797;
    public static int Base_TextAppearance_AppCompat_Caption = 2132082798;
    public static int Base_TextAppearance_AppCompat_Display1 = 2132082799;
    public static int Base_TextAppearance_AppCompat_Display2 = 2132082800;
    public static int Base_TextAppearance_AppCompat_Display3 = 2132082801;
    public static int Base_TextAppearance_AppCompat_Display4 = 2132082802;
    public static int Base_TextAppearance_AppCompat_Headline = 2132082803;
    public static int Base_TextAppearance_AppCompat_Inverse = 2132082804;
    public static int Base_TextAppearance_AppCompat_Large = 2132082805;
    public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132082806;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132082807;
    public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132082808;
    public static int Base_TextAppearance_AppCompat_Medium = 2132082809;
    public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132082810;
    public static int Base_TextAppearance_AppCompat_Menu = 2132082811;
    public static int Base_TextAppearance_AppCompat_SearchResult = 2132082812;
    public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132082813;
    public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132082814;
    public static int Base_TextAppearance_AppCompat_Small = 2132082815;
    public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132082816;
    public static int Base_TextAppearance_AppCompat_Subhead = 2132082817;
    public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132082818;
    public static int Base_TextAppearance_AppCompat_Title = 2132082819;
    public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132082820;
    public static int Base_TextAppearance_AppCompat_Tooltip = 2132082821;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132082822;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132082823;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132082824;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132082825;
    public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132082826;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132082827;
    public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132082828;
    public static int Base_TextAppearance_AppCompat_Widget_Button = 2132082829;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132082830;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132082831;
    public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132082832;
    public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132082833;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132082834;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132082835;
    public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132082836;
    public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132082837;
    public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132082838;
    public static int Base_TextAppearance_MaterialComponents_Button = 2132082850;
    public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132082851;
    public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132082852;
    public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132082853;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132082854;
    public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132082855;
    /**
     * The Base_ThemeOverlay fields are declared before the Base_Theme fields because the 'O' (79)
     * of Overlay sorts before '_' (95). Their values, 2132082904 to 2132082920, are higher than
     * Base_Theme_AppCompat's 2132082856. Sorting by value would move the whole Base_Theme block
     * above them.
     */
    public static int Base_ThemeOverlay_AppCompat = 2132082904;
    public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132082905;
    public static int Base_ThemeOverlay_AppCompat_Dark = 2132082906;
    public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132082907;
    public static int Base_ThemeOverlay_AppCompat_Dialog = 2132082908;
    public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132082909;
    public static int Base_ThemeOverlay_AppCompat_Light = 2132082910;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132082916;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082917;
    public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132082918;
    public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132082919;
    public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082920;
    public static int Base_Theme_AppCompat = 2132082856;
    public static int Base_Theme_AppCompat_CompactMenu = 2132082857;
    public static int Base_Theme_AppCompat_Dialog = 2132082858;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge (2132082862) comes before the Dialog_ variants in the
     * file, since 'W' (87) sorts before '_' (95). Its value sits above all of them: Dialog
     * 2132082858, Dialog_Alert 2132082859, Dialog_FixedSize 2132082860, Dialog_MinWidth
     * 2132082861. The same layout repeats with Base_Theme_AppCompat_Light_DialogWhenLarge at
     * 2132082869, against 2132082865 to 2132082868.
     */
    public static int Base_Theme_AppCompat_DialogWhenLarge = 2132082862;
    public static int Base_Theme_AppCompat_Dialog_Alert = 2132082859;
    public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132082860;
    public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132082861;
    public static int Base_Theme_AppCompat_Light = 2132082863;
    public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132082864;
    public static int Base_Theme_AppCompat_Light_Dialog = 2132082865;
    public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132082869;
    public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132082866;
    public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132082867;
    public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132082868;
    /**
     * Bridge names are separate fields with their own numbers, often right next to their partner:
     * Base_Theme_MaterialComponents is 2132082882 and its _Bridge form is 2132082883. That is not
     * always so. Base_Theme_MaterialComponents_Dialog is 2132082885 and Dialog_Bridge is
     * 2132082887, with Dialog_Alert's 2132082886 between them. Switching between a name and its
     * Bridge form means switching to a different int.
     */
    public static int Base_Theme_MaterialComponents = 2132082882;
    public static int Base_Theme_MaterialComponents_Bridge = 2132082883;
    public static int Base_Theme_MaterialComponents_CompactMenu = 2132082884;
    public static int Base_Theme_MaterialComponents_Dialog = 2132082885;
    public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132082890;
    public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132082886;
    public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132082887;
    public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132082888;
    public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132082889;
    public static int Base_Theme_MaterialComponents_Light = 2132082891;
    public static int Base_Theme_MaterialComponents_Light_Bridge = 2132082892;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132082893;
    public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082894;
    public static int Base_Theme_MaterialComponents_Light_Dialog = 2132082895;
    public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132082900;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132082896;
    public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082897;
    public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132082898;
    public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132082899;
    /**
     * The V14, V21, V22, V23, V26, V28 and V7 groups appear in ASCII order of their tags. That
     * puts V7 last, after V28, because '7' follows '2' at the first digit. The group values rise
     * in that same order, from 2132082929 for Base_V14_Theme_MaterialComponents to 2132082975 for
     * Base_V7_Widget_AppCompat_Toolbar. The tag is read here only as characters, not as a number.
     */
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132082940;
    public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132082941;
    public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132082942;
    public static int Base_V14_Theme_MaterialComponents = 2132082929;
    public static int Base_V14_Theme_MaterialComponents_Bridge = 2132082930;
    public static int Base_V14_Theme_MaterialComponents_Dialog = 2132082931;
    public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132082932;
    public static int Base_V14_Theme_MaterialComponents_Light = 2132082933;
    public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132082934;
    public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132082935;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132082936;
    public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132082937;
    /**
     * Base_V21_ThemeOverlay_AppCompat_Dialog is declared first in its group yet holds the group's
     * highest value, 2132082952. That is above Base_V21_Theme_MaterialComponents_Light_Dialog's
     * 2132082951. The same Overlay-before-underscore sorting seen with Base_ThemeOverlay applies,
     * and it recurs with Base_V7_ThemeOverlay_AppCompat_Dialog at 2132082972 against 2132082968 to
     * 2132082971.
     */
    public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132082952;
    public static int Base_V21_Theme_AppCompat = 2132082944;
    public static int Base_V21_Theme_AppCompat_Dialog = 2132082945;
    public static int Base_V21_Theme_AppCompat_Light = 2132082946;
    public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132082947;
    public static int Base_V21_Theme_MaterialComponents = 2132082948;
    public static int Base_V21_Theme_MaterialComponents_Dialog = 2132082949;
    public static int Base_V21_Theme_MaterialComponents_Light = 2132082950;
    public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132082951;
    public static int Base_V22_Theme_AppCompat = 2132082955;
    public static int Base_V22_Theme_AppCompat_Light = 2132082956;
    public static int Base_V23_Theme_AppCompat = 2132082957;
    public static int Base_V23_Theme_AppCompat_Light = 2132082958;
    public static int Base_V26_Theme_AppCompat = 2132082963;
    public static int Base_V26_Theme_AppCompat_Light = 2132082964;
    public static int Base_V26_Widget_AppCompat_Toolbar = 2132082965;
    public static int Base_V28_Theme_AppCompat = 2132082966;
    public static int Base_V28_Theme_AppCompat_Light = 2132082967;
    public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132082972;
    public static int Base_V7_Theme_AppCompat = 2132082968;
    public static int Base_V7_Theme_AppCompat_Dialog = 2132082969;
    public static int Base_V7_Theme_AppCompat_Light = 2132082970;
    public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132082971;
    public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132082973;
    public static int Base_V7_Widget_AppCompat_EditText = 2132082974;
    public static int Base_V7_Widget_AppCompat_Toolbar = 2132082975;
    /**
     * The 59 fields from here to Base_Widget_Design_TabLayout hold the 59 values 2132082976 to
     * 2132083034, but not in declaration order. The ButtonBar names are placed before the Button_
     * names, yet they take higher numbers. The set of values is unbroken, but a value's position
     * in that set does not tell where its field is declared.
     */
    public static int Base_Widget_AppCompat_ActionBar = 2132082976;
    public static int Base_Widget_AppCompat_ActionBar_Solid = 2132082977;
    public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132082978;
    public static int Base_Widget_AppCompat_ActionBar_TabText = 2132082979;
    public static int Base_Widget_AppCompat_ActionBar_TabView = 2132082980;
    public static int Base_Widget_AppCompat_ActionButton = 2132082981;
    public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132082982;
    public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132082983;
    public static int Base_Widget_AppCompat_ActionMode = 2132082984;
    public static int Base_Widget_AppCompat_ActivityChooserView = 2132082985;
    public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132082986;
    public static int Base_Widget_AppCompat_Button = 2132082987;
    /**
     * Base_Widget_AppCompat_ButtonBar sorts before Base_Widget_AppCompat_Button_Borderless because
     * 'B' (66) precedes '_' (95). Its value, 2132082993, and ButtonBar_AlertDialog's 2132082994
     * come after Button_Small's 2132082992. The four Button_ variants below therefore hold
     * 2132082988 to 2132082992, lower than the two lines above them.
     */
    public static int Base_Widget_AppCompat_ButtonBar = 2132082993;
    public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132082994;
    public static int Base_Widget_AppCompat_Button_Borderless = 2132082988;
    public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132082989;
    public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132082990;
    public static int Base_Widget_AppCompat_Button_Colored = 2132082991;
    public static int Base_Widget_AppCompat_Button_Small = 2132082992;
    public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132082995;
    public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132082996;
    public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132082997;
    public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132082998;
    public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132082999;
    public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132083000;
    public static int Base_Widget_AppCompat_EditText = 2132083001;
    public static int Base_Widget_AppCompat_ImageButton = 2132083002;
    public static int Base_Widget_AppCompat_Light_ActionBar = 2132083003;
    public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132083004;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132083005;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132083006;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132083007;
    public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132083008;
    public static int Base_Widget_AppCompat_Light_PopupMenu = 2132083009;
    public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132083010;
    public static int Base_Widget_AppCompat_ListMenuView = 2132083011;
    public static int Base_Widget_AppCompat_ListPopupWindow = 2132083012;
    public static int Base_Widget_AppCompat_ListView = 2132083013;
    public static int Base_Widget_AppCompat_ListView_DropDown = 2132083014;
    public static int Base_Widget_AppCompat_ListView_Menu = 2132083015;
    public static int Base_Widget_AppCompat_PopupMenu = 2132083016;
    public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132083017;
    public static int Base_Widget_AppCompat_PopupWindow = 2132083018;
    public static int Base_Widget_AppCompat_ProgressBar = 2132083019;
    public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132083020;
    public static int Base_Widget_AppCompat_RatingBar = 2132083021;
    public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132083022;
    public static int Base_Widget_AppCompat_RatingBar_Small = 2132083023;
    public static int Base_Widget_AppCompat_SearchView = 2132083024;
    public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132083025;
    public static int Base_Widget_AppCompat_SeekBar = 2132083026;
    public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132083027;
    public static int Base_Widget_AppCompat_Spinner = 2132083028;
    public static int Base_Widget_AppCompat_Spinner_Underlined = 2132083029;
    public static int Base_Widget_AppCompat_TextView = 2132083030;
    public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132083031;
    public static int Base_Widget_AppCompat_Toolbar = 2132083032;
    public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132083033;
    public static int Base_Widget_Design_TabLayout = 2132083034;
    /**
     * Base_Widget_MaterialComponents_AutoCompleteTextView jumps to 2132083061 from
     * Base_Widget_Design_TabLayout's 2132083034. Values also skip inside this short run: from Chip
     * at 2132083063 to PopupMenu at 2132083066, and from Slider at 2132083070 to TextInputEditText
     * at 2132083072.
     */
    public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132083061;
    public static int Base_Widget_MaterialComponents_CheckedTextView = 2132083062;
    public static int Base_Widget_MaterialComponents_Chip = 2132083063;
    public static int Base_Widget_MaterialComponents_PopupMenu = 2132083066;
    public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132083067;
    public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132083068;
    public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132083069;
    public static int Base_Widget_MaterialComponents_Slider = 2132083070;
    public static int Base_Widget_MaterialComponents_TextInputEditText = 2132083072;
    public static int Base_Widget_MaterialComponents_TextInputLayout = 2132083073;
    public static int Base_Widget_MaterialComponents_TextView = 2132083074;
    /**
     * CardView, CardView_Dark and CardView_Light (2132083259 to 2132083261) are fields distinct
     * from Base_CardView (2132082788) and Widget_MaterialComponents_CardView (2132084605). They
     * share a word in the name and nothing else in this class, so choosing among them is choosing
     * among unrelated ints.
     */
    public static int CardView = 2132083259;
    public static int CardView_Dark = 2132083260;
    public static int CardView_Light = 2132083261;
    public static int CheckBox = 2132083265;
    /**
     * Names without a dotted-library-style prefix, such as CountryConfirmButton, CouponButton and
     * DeviceCardTextButton, are mixed alphabetically in with the prefixed names rather than kept
     * in a block of their own. To find every such name, scan the whole list, not one section.
     */
    public static int CountryConfirmButton = 2132083279;
    public static int CouponButton = 2132083283;
    public static int DeviceCardTextButton = 2132083294;
    /**
     * Dialog is 2132083296, and its five sub-names, Dialog_Bottom through Dialog_Loading, follow
     * at 2132083297 to 2132083301. Dialog_Bottom_Center and Dialog_Bottom_Semi are IDs of their
     * own, not modifiers added to Dialog_Bottom's value. Each one must be named directly.
     */
    public static int Dialog = 2132083296;
    public static int Dialog_Bottom = 2132083297;
    public static int Dialog_Bottom_Center = 2132083298;
    public static int Dialog_Bottom_Semi = 2132083299;
    public static int Dialog_Immersion = 2132083300;
    public static int Dialog_Loading = 2132083301;
    public static int FlexibleKvBottomButton = 2132083339;
    /**
     * GeneralDarkButtonStyle, GeneralLightButtonStyle and GeneralTwoButtonStyle are consecutive
     * (2132083341 to 2132083343), but only their names suggest a family. Nothing here groups them,
     * and code choosing between them has to name one of the three fields.
     */
    public static int GeneralDarkButtonStyle = 2132083341;
    public static int GeneralLightButtonStyle = 2132083342;
    public static int GeneralTwoButtonStyle = 2132083343;
    /**
     * Each CenterStacked name in this group holds the value one above its plain partner.
     * Title_Icon is 2132083372 and Title_Icon_CenterStacked is 2132083373. Title_Panel and
     * Title_Text follow the same pattern at 2132083374/2132083375 and 2132083376/2132083377. The
     * three pairs are adjacent numbers but stay independent fields.
     */
    public static int MaterialAlertDialog_MaterialComponents = 2132083368;
    public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132083369;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132083370;
    public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132083371;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132083372;
    public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132083373;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132083374;
    public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132083375;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132083376;
    public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132083377;
    public static int OnePlusActivity = 2132083389;
    public static int OnePlusBase = 2132083391;
    /**
     * The Platform_ fields run from 2132083421 to 2132083434 in step with declaration order: 14
     * fields over a span of 13. V21 and V25 are placed after ThemeOverlay because 'V' (86) follows
     * 'T' (84).
     */
    public static int Platform_AppCompat = 2132083421;
    public static int Platform_AppCompat_Light = 2132083422;
    public static int Platform_MaterialComponents = 2132083423;
    public static int Platform_MaterialComponents_Dialog = 2132083424;
    public static int Platform_MaterialComponents_Light = 2132083425;
    public static int Platform_MaterialComponents_Light_Dialog = 2132083426;
    public static int Platform_ThemeOverlay_AppCompat = 2132083427;
    public static int Platform_ThemeOverlay_AppCompat_Dark = 2132083428;
    public static int Platform_ThemeOverlay_AppCompat_Light = 2132083429;
    public static int Platform_V21_AppCompat = 2132083430;
    public static int Platform_V21_AppCompat_Light = 2132083431;
    public static int Platform_V25_AppCompat = 2132083432;
    public static int Platform_V25_AppCompat_Light = 2132083433;
    public static int Platform_Widget_AppCompat_Spinner = 2132083434;
    public static int RegisterDeviceButton = 2132083533;
    public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132083534;
    public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132083535;
    public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132083536;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132083537;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132083538;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132083539;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132083540;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132083541;
    public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132083542;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is declared before the five Search_DropDown
     * names because 'V' (86) sorts before '_' (95). Its value, 2132083548, is higher than all five
     * of theirs, which run from 2132083543 to 2132083547.
     */
    public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132083548;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132083543;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132083544;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132083545;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132083546;
    public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132083547;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132083550;
    public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132083551;
    public static int SectionTitleTextButton = 2132083553;
    /**
     * The ShapeAppearanceOverlay fields come before the ShapeAppearance_ fields in the file, since
     * 'O' (79) precedes '_' (95). Their values, 2132083642 to 2132083649, are above
     * ShapeAppearance_MaterialComponents' 2132083624. Within ShapeAppearance_, one value is
     * skipped between 2132083624 and LargeComponent's 2132083626.
     */
    public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132083642;
    public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132083643;
    public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132083644;
    public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132083645;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132083646;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132083647;
    public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132083648;
    public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132083649;
    public static int ShapeAppearance_MaterialComponents = 2132083624;
    public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132083626;
    public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132083627;
    public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132083628;
    public static int ShapeAppearance_MaterialComponents_Tooltip = 2132083629;
    /**
     * Splash (2132083653) is a field of its own. Activity_Splash_Basic (2132082698) and
     * Animation_Fade_SplashActivity (2132082752) contain the same word but hold unrelated values.
     * Swapping one name for another changes the int passed on entirely, not just a variant of it.
     */
    public static int Splash = 2132083653;
    /**
     * Shares most suffixes with the Base_TextAppearance_AppCompat names, but the values do not
     * overlap. TextAppearance_AppCompat is 2132083659 against Base_TextAppearance_AppCompat's
     * 2132082794, 865 higher. The 48 fields from here to
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem cover 2132083659 to 2132083706 with no
     * break. This list also has names the Base_ list lacks, such as ActionMode_Subtitle_Inverse.
     */
    public static int TextAppearance_AppCompat = 2132083659;
    public static int TextAppearance_AppCompat_Body1 = 2132083660;
    public static int TextAppearance_AppCompat_Body2 = 2132083661;
    public static int TextAppearance_AppCompat_Button = 2132083662;
    public static int TextAppearance_AppCompat_Caption = 2132083663;
    public static int TextAppearance_AppCompat_Display1 = 2132083664;
    public static int TextAppearance_AppCompat_Display2 = 2132083665;
    public static int TextAppearance_AppCompat_Display3 = 2132083666;
    public static int TextAppearance_AppCompat_Display4 = 2132083667;
    public static int TextAppearance_AppCompat_Headline = 2132083668;
    public static int TextAppearance_AppCompat_Inverse = 2132083669;
    public static int TextAppearance_AppCompat_Large = 2132083670;
    public static int TextAppearance_AppCompat_Large_Inverse = 2132083671;
    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132083672;
    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132083673;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132083674;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132083675;
    public static int TextAppearance_AppCompat_Medium = 2132083676;
    public static int TextAppearance_AppCompat_Medium_Inverse = 2132083677;
    public static int TextAppearance_AppCompat_Menu = 2132083678;
    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132083679;
    public static int TextAppearance_AppCompat_SearchResult_Title = 2132083680;
    public static int TextAppearance_AppCompat_Small = 2132083681;
    public static int TextAppearance_AppCompat_Small_Inverse = 2132083682;
    public static int TextAppearance_AppCompat_Subhead = 2132083683;
    public static int TextAppearance_AppCompat_Subhead_Inverse = 2132083684;
    public static int TextAppearance_AppCompat_Title = 2132083685;
    public static int TextAppearance_AppCompat_Title_Inverse = 2132083686;
    public static int TextAppearance_AppCompat_Tooltip = 2132083687;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132083688;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132083689;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132083690;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132083691;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132083692;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132083693;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132083694;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132083695;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132083696;
    public static int TextAppearance_AppCompat_Widget_Button = 2132083697;
    public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132083698;
    public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132083699;
    public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132083700;
    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132083701;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132083702;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132083703;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132083704;
    public static int TextAppearance_AppCompat_Widget_Switch = 2132083705;
    public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132083706;
    /**
     * TextAppearance_Compat_Notification and its nine variants occupy 2132083730 to 2132083739,
     * one per line. For Info, Line2, Time and Title, the _Media name is one above its partner, for
     * example Info 2132083731 and Info_Media 2132083732. TextAppearance_Compat_Notification_Media
     * (2132083735) is instead five above TextAppearance_Compat_Notification (2132083730).
     */
    public static int TextAppearance_Compat_Notification = 2132083730;
    public static int TextAppearance_Compat_Notification_Info = 2132083731;
    public static int TextAppearance_Compat_Notification_Info_Media = 2132083732;
    public static int TextAppearance_Compat_Notification_Line2 = 2132083733;
    public static int TextAppearance_Compat_Notification_Line2_Media = 2132083734;
    public static int TextAppearance_Compat_Notification_Media = 2132083735;
    public static int TextAppearance_Compat_Notification_Time = 2132083736;
    public static int TextAppearance_Compat_Notification_Time_Media = 2132083737;
    public static int TextAppearance_Compat_Notification_Title = 2132083738;
    public static int TextAppearance_Compat_Notification_Title_Media = 2132083739;
    /**
     * The eleven TextAppearance_Design_ names run unbroken from 2132083741 to 2132083751 in
     * declaration order. Counter_Overflow (2132083743) is a separate ID from Counter (2132083742),
     * not a state of it.
     */
    public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132083741;
    public static int TextAppearance_Design_Counter = 2132083742;
    public static int TextAppearance_Design_Counter_Overflow = 2132083743;
    public static int TextAppearance_Design_Error = 2132083744;
    public static int TextAppearance_Design_HelperText = 2132083745;
    public static int TextAppearance_Design_Hint = 2132083746;
    public static int TextAppearance_Design_Placeholder = 2132083747;
    public static int TextAppearance_Design_Prefix = 2132083748;
    public static int TextAppearance_Design_Snackbar_Message = 2132083749;
    public static int TextAppearance_Design_Suffix = 2132083750;
    public static int TextAppearance_Design_Tab = 2132083751;
    /**
     * Headline1 to Headline6 are 2132083824 to 2132083829 in order, so each HeadlineN equals
     * 2132083823 plus N; Headline4 gives 2132083823 + 4 = 2132083827. Using that arithmetic
     * instead of naming the field ties code to the present numbering. Tooltip then skips from
     * Subtitle2's 2132083832 to 2132083834.
     */
    public static int TextAppearance_MaterialComponents_Badge = 2132083818;
    public static int TextAppearance_MaterialComponents_Body1 = 2132083819;
    public static int TextAppearance_MaterialComponents_Body2 = 2132083820;
    public static int TextAppearance_MaterialComponents_Button = 2132083821;
    public static int TextAppearance_MaterialComponents_Caption = 2132083822;
    public static int TextAppearance_MaterialComponents_Chip = 2132083823;
    public static int TextAppearance_MaterialComponents_Headline1 = 2132083824;
    public static int TextAppearance_MaterialComponents_Headline2 = 2132083825;
    public static int TextAppearance_MaterialComponents_Headline3 = 2132083826;
    public static int TextAppearance_MaterialComponents_Headline4 = 2132083827;
    public static int TextAppearance_MaterialComponents_Headline5 = 2132083828;
    public static int TextAppearance_MaterialComponents_Headline6 = 2132083829;
    public static int TextAppearance_MaterialComponents_Overline = 2132083830;
    public static int TextAppearance_MaterialComponents_Subtitle1 = 2132083831;
    public static int TextAppearance_MaterialComponents_Subtitle2 = 2132083832;
    public static int TextAppearance_MaterialComponents_Tooltip = 2132083834;
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132083835;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132083836;
    public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132083837;
    /**
     * ThemeOverlay_AppCompat through ThemeOverlay_Design_TextInputEditText hold 2132084013 to
     * 2132084022 with no break. This includes the two DayNight names at 2132084017 and 2132084018,
     * which have no counterpart among the Base_ThemeOverlay fields above.
     */
    public static int ThemeOverlay_AppCompat = 2132084013;
    public static int ThemeOverlay_AppCompat_ActionBar = 2132084014;
    public static int ThemeOverlay_AppCompat_Dark = 2132084015;
    public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132084016;
    public static int ThemeOverlay_AppCompat_DayNight = 2132084017;
    public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132084018;
    public static int ThemeOverlay_AppCompat_Dialog = 2132084019;
    public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132084020;
    public static int ThemeOverlay_AppCompat_Light = 2132084021;
    /**
     * ThemeOverlay_App_CheckBox is declared after the ThemeOverlay_AppCompat names because, after
     * the shared "App", '_' (95) sorts after 'C' (67). Its value, 2132084012, is one below
     * ThemeOverlay_AppCompat's 2132084013 and is the lowest ThemeOverlay value in the class.
     */
    public static int ThemeOverlay_App_CheckBox = 2132084012;
    public static int ThemeOverlay_Design_TextInputEditText = 2132084022;
    /**
     * From 2132084093 to 2132084126, the 34 ThemeOverlay_MaterialComponents fields step by one per
     * line. ThemeOverlay_MaterialComponents_Toolbar_Primary then jumps to 2132084131. The
     * FilledBox and OutlinedBox forms, each with and without Dense, are four separate IDs per
     * widget, for example 2132084098 to 2132084101 for AutoCompleteTextView.
     */
    public static int ThemeOverlay_MaterialComponents = 2132084093;
    public static int ThemeOverlay_MaterialComponents_ActionBar = 2132084094;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132084095;
    public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132084096;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132084097;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132084098;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132084099;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132084100;
    public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132084101;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132084102;
    public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132084103;
    public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132084104;
    public static int ThemeOverlay_MaterialComponents_Dark = 2132084105;
    public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132084106;
    public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132084107;
    public static int ThemeOverlay_MaterialComponents_Dialog = 2132084108;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132084109;
    public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132084110;
    public static int ThemeOverlay_MaterialComponents_Light = 2132084111;
    public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132084112;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132084113;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132084114;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132084115;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132084116;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132084117;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132084118;
    public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132084119;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132084120;
    public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132084121;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132084122;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132084123;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084124;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132084125;
    public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084126;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132084131;
    public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132084132;
    /**
     * Theme_AppCompat is declared after every ThemeOverlay name, since 'O' (79) sorts before '_'
     * (95). Its value, 2132083842, is below every ThemeOverlay value, which start at 2132084012.
     * Numeric order would place the whole Theme_ block first.
     */
    public static int Theme_AppCompat = 2132083842;
    public static int Theme_AppCompat_CompactMenu = 2132083843;
    public static int Theme_AppCompat_DayNight = 2132083844;
    public static int Theme_AppCompat_DayNight_DarkActionBar = 2132083845;
    public static int Theme_AppCompat_DayNight_Dialog = 2132083846;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge (2132083849) is declared before the Dialog_
     * variants but holds a higher value than Dialog_Alert (2132083847) and Dialog_MinWidth
     * (2132083848). Theme_AppCompat_DayNight_NoActionBar then continues at 2132083850.
     */
    public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132083849;
    public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132083847;
    public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132083848;
    public static int Theme_AppCompat_DayNight_NoActionBar = 2132083850;
    public static int Theme_AppCompat_Dialog = 2132083851;
    public static int Theme_AppCompat_DialogWhenLarge = 2132083854;
    public static int Theme_AppCompat_Dialog_Alert = 2132083852;
    public static int Theme_AppCompat_Dialog_MinWidth = 2132083853;
    public static int Theme_AppCompat_Empty = 2132083855;
    public static int Theme_AppCompat_Light = 2132083856;
    public static int Theme_AppCompat_Light_DarkActionBar = 2132083857;
    public static int Theme_AppCompat_Light_Dialog = 2132083858;
    public static int Theme_AppCompat_Light_DialogWhenLarge = 2132083861;
    public static int Theme_AppCompat_Light_Dialog_Alert = 2132083859;
    public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132083860;
    public static int Theme_AppCompat_Light_NoActionBar = 2132083862;
    public static int Theme_AppCompat_NoActionBar = 2132083863;
    /**
     * Theme_Design and its five variants hold 2132083922 to 2132083927. Light_NoActionBar precedes
     * NoActionBar both by name and by value.
     */
    public static int Theme_Design = 2132083922;
    public static int Theme_Design_BottomSheetDialog = 2132083923;
    public static int Theme_Design_Light = 2132083924;
    public static int Theme_Design_Light_BottomSheetDialog = 2132083925;
    public static int Theme_Design_Light_NoActionBar = 2132083926;
    public static int Theme_Design_NoActionBar = 2132083927;
    /**
     * The 47 Theme_MaterialComponents fields cover 2132083958 to 2132084004 with no value left
     * out. Declaration order reorders blocks within that range, so the set is unbroken while the
     * sequence down the file is not.
     */
    public static int Theme_MaterialComponents = 2132083958;
    public static int Theme_MaterialComponents_BottomSheetDialog = 2132083959;
    public static int Theme_MaterialComponents_Bridge = 2132083960;
    public static int Theme_MaterialComponents_CompactMenu = 2132083961;
    public static int Theme_MaterialComponents_DayNight = 2132083962;
    public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132083963;
    public static int Theme_MaterialComponents_DayNight_Bridge = 2132083964;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132083965;
    public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132083966;
    public static int Theme_MaterialComponents_DayNight_Dialog = 2132083967;
    /**
     * Theme_MaterialComponents_DayNight_DialogWhenLarge (2132083975) is declared before the seven
     * DayNight_Dialog_ variants at 2132083968 to 2132083974, since 'W' precedes '_'. Its value is
     * above all of them and directly below DayNight_NoActionBar's 2132083976.
     */
    public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132083975;
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132083968;
    public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132083969;
    public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132083970;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132083971;
    public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132083972;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132083973;
    public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132083974;
    public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132083976;
    public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132083977;
    /**
     * In this group, each _Bridge name is one above its partner: Dialog_Alert 2132083979 and
     * Dialog_Alert_Bridge 2132083980, FixedSize 2132083982 and FixedSize_Bridge 2132083983,
     * MinWidth 2132083984 and MinWidth_Bridge 2132083985. Dialog (2132083978) and Dialog_Bridge
     * (2132083981) are the exception, with the Alert pair between them.
     */
    public static int Theme_MaterialComponents_Dialog = 2132083978;
    public static int Theme_MaterialComponents_DialogWhenLarge = 2132083986;
    public static int Theme_MaterialComponents_Dialog_Alert = 2132083979;
    public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132083980;
    public static int Theme_MaterialComponents_Dialog_Bridge = 2132083981;
    public static int Theme_MaterialComponents_Dialog_FixedSize = 2132083982;
    public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132083983;
    public static int Theme_MaterialComponents_Dialog_MinWidth = 2132083984;
    public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132083985;
    public static int Theme_MaterialComponents_Light = 2132083987;
    public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132083988;
    public static int Theme_MaterialComponents_Light_Bridge = 2132083989;
    public static int Theme_MaterialComponents_Light_DarkActionBar = 2132083990;
    public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132083991;
    public static int Theme_MaterialComponents_Light_Dialog = 2132083992;
    public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132084000;
    public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132083993;
    public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132083994;
    public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132083995;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132083996;
    public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132083997;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132083998;
    public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132083999;
    public static int Theme_MaterialComponents_Light_NoActionBar = 2132084001;
    public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132084002;
    public static int Theme_MaterialComponents_NoActionBar = 2132084003;
    public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132084004;
    /**
     * TopicButtonStyle ends in Style, while UpgradeToPremiumButton, RegisterDeviceButton and
     * similar names do not. The suffix is only spelling and carries no meaning in this class, so
     * look fields up by their exact names.
     */
    public static int TopicButtonStyle = 2132084135;
    public static int UpgradeToPremiumButton = 2132084140;
    /**
     * Widget_AppCompat_ActionBar begins 73 fields covering 2132084146 to 2132084218. The
     * Widget_AppCompat_Light_ names here include entries that no Base_Widget_AppCompat_Light_ name
     * matches, for example Widget_AppCompat_Light_ActionBar_Solid_Inverse at 2132084174 and
     * Widget_AppCompat_Light_ActionButton at 2132084181.
     */
    public static int Widget_AppCompat_ActionBar = 2132084146;
    public static int Widget_AppCompat_ActionBar_Solid = 2132084147;
    public static int Widget_AppCompat_ActionBar_TabBar = 2132084148;
    public static int Widget_AppCompat_ActionBar_TabText = 2132084149;
    public static int Widget_AppCompat_ActionBar_TabView = 2132084150;
    public static int Widget_AppCompat_ActionButton = 2132084151;
    public static int Widget_AppCompat_ActionButton_CloseMode = 2132084152;
    public static int Widget_AppCompat_ActionButton_Overflow = 2132084153;
    public static int Widget_AppCompat_ActionMode = 2132084154;
    public static int Widget_AppCompat_ActivityChooserView = 2132084155;
    public static int Widget_AppCompat_AutoCompleteTextView = 2132084156;
    public static int Widget_AppCompat_Button = 2132084157;
    public static int Widget_AppCompat_ButtonBar = 2132084163;
    public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132084164;
    public static int Widget_AppCompat_Button_Borderless = 2132084158;
    public static int Widget_AppCompat_Button_Borderless_Colored = 2132084159;
    public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132084160;
    public static int Widget_AppCompat_Button_Colored = 2132084161;
    public static int Widget_AppCompat_Button_Small = 2132084162;
    public static int Widget_AppCompat_CompoundButton_CheckBox = 2132084165;
    public static int Widget_AppCompat_CompoundButton_RadioButton = 2132084166;
    public static int Widget_AppCompat_CompoundButton_Switch = 2132084167;
    public static int Widget_AppCompat_DrawerArrowToggle = 2132084168;
    public static int Widget_AppCompat_DropDownItem_Spinner = 2132084169;
    public static int Widget_AppCompat_EditText = 2132084170;
    public static int Widget_AppCompat_ImageButton = 2132084171;
    public static int Widget_AppCompat_Light_ActionBar = 2132084172;
    public static int Widget_AppCompat_Light_ActionBar_Solid = 2132084173;
    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132084174;
    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132084175;
    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132084176;
    public static int Widget_AppCompat_Light_ActionBar_TabText = 2132084177;
    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132084178;
    public static int Widget_AppCompat_Light_ActionBar_TabView = 2132084179;
    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132084180;
    public static int Widget_AppCompat_Light_ActionButton = 2132084181;
    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132084182;
    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132084183;
    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132084184;
    public static int Widget_AppCompat_Light_ActivityChooserView = 2132084185;
    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132084186;
    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132084187;
    public static int Widget_AppCompat_Light_ListPopupWindow = 2132084188;
    public static int Widget_AppCompat_Light_ListView_DropDown = 2132084189;
    public static int Widget_AppCompat_Light_PopupMenu = 2132084190;
    public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132084191;
    public static int Widget_AppCompat_Light_SearchView = 2132084192;
    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132084193;
    public static int Widget_AppCompat_ListMenuView = 2132084194;
    public static int Widget_AppCompat_ListPopupWindow = 2132084195;
    public static int Widget_AppCompat_ListView = 2132084196;
    public static int Widget_AppCompat_ListView_DropDown = 2132084197;
    public static int Widget_AppCompat_ListView_Menu = 2132084198;
    public static int Widget_AppCompat_PopupMenu = 2132084199;
    public static int Widget_AppCompat_PopupMenu_Overflow = 2132084200;
    public static int Widget_AppCompat_PopupWindow = 2132084201;
    public static int Widget_AppCompat_ProgressBar = 2132084202;
    public static int Widget_AppCompat_ProgressBar_Horizontal = 2132084203;
    public static int Widget_AppCompat_RatingBar = 2132084204;
    public static int Widget_AppCompat_RatingBar_Indicator = 2132084205;
    public static int Widget_AppCompat_RatingBar_Small = 2132084206;
    public static int Widget_AppCompat_SearchView = 2132084207;
    public static int Widget_AppCompat_SearchView_ActionBar = 2132084208;
    public static int Widget_AppCompat_SeekBar = 2132084209;
    public static int Widget_AppCompat_SeekBar_Discrete = 2132084210;
    public static int Widget_AppCompat_Spinner = 2132084211;
    public static int Widget_AppCompat_Spinner_DropDown = 2132084212;
    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132084213;
    public static int Widget_AppCompat_Spinner_Underlined = 2132084214;
    public static int Widget_AppCompat_TextView = 2132084215;
    public static int Widget_AppCompat_TextView_SpinnerItem = 2132084216;
    public static int Widget_AppCompat_Toolbar = 2132084217;
    public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132084218;
    /**
     * Widget_Compat_ and Widget_Design_ continue straight on from 2132084359 to 2132084371: 13
     * fields over a span of 12. This comes after a jump of 141 from
     * Widget_AppCompat_Toolbar_Button_Navigation's 2132084218.
     */
    public static int Widget_Compat_NotificationActionContainer = 2132084359;
    public static int Widget_Compat_NotificationActionText = 2132084360;
    public static int Widget_Design_AppBarLayout = 2132084361;
    public static int Widget_Design_BottomNavigationView = 2132084362;
    public static int Widget_Design_BottomSheet_Modal = 2132084363;
    public static int Widget_Design_CollapsingToolbar = 2132084364;
    public static int Widget_Design_FloatingActionButton = 2132084365;
    public static int Widget_Design_NavigationView = 2132084366;
    public static int Widget_Design_ScrimInsetsFrameLayout = 2132084367;
    public static int Widget_Design_Snackbar = 2132084368;
    public static int Widget_Design_TabLayout = 2132084369;
    public static int Widget_Design_TextInputEditText = 2132084370;
    public static int Widget_Design_TextInputLayout = 2132084371;
    /**
     * Jumps to 2132084572, then skips one value between
     * Widget_MaterialComponents_ActionBar_Surface (2132084575) and
     * Widget_MaterialComponents_AppBarLayout_Primary (2132084577). Names that sort next to each
     * other can therefore be two or more apart.
     */
    public static int Widget_MaterialComponents_ActionBar_Primary = 2132084572;
    public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132084573;
    public static int Widget_MaterialComponents_ActionBar_Solid = 2132084574;
    public static int Widget_MaterialComponents_ActionBar_Surface = 2132084575;
    public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132084577;
    public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132084578;
    public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132084579;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132084580;
    public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132084581;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132084582;
    public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132084583;
    public static int Widget_MaterialComponents_Badge = 2132084584;
    public static int Widget_MaterialComponents_BottomAppBar = 2132084585;
    public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132084586;
    public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132084587;
    public static int Widget_MaterialComponents_BottomNavigationView = 2132084588;
    public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132084589;
    public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132084590;
    public static int Widget_MaterialComponents_BottomSheet = 2132084591;
    public static int Widget_MaterialComponents_BottomSheet_Modal = 2132084592;
    public static int Widget_MaterialComponents_Button = 2132084593;
    public static int Widget_MaterialComponents_Button_Icon = 2132084594;
    public static int Widget_MaterialComponents_Button_OutlinedButton = 2132084595;
    public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132084596;
    public static int Widget_MaterialComponents_Button_TextButton = 2132084597;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132084598;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132084599;
    public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132084600;
    public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132084601;
    public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132084602;
    public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132084603;
    public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132084604;
    public static int Widget_MaterialComponents_CardView = 2132084605;
    public static int Widget_MaterialComponents_CheckedTextView = 2132084606;
    /**
     * Widget_MaterialComponents_ChipGroup sorts before the Chip_ names because 'G' (71) precedes
     * '_' (95). Its value, 2132084611, is above theirs, 2132084607 to 2132084610. The next name,
     * CompoundButton_CheckBox, jumps to 2132084617.
     */
    public static int Widget_MaterialComponents_ChipGroup = 2132084611;
    public static int Widget_MaterialComponents_Chip_Action = 2132084607;
    public static int Widget_MaterialComponents_Chip_Choice = 2132084608;
    public static int Widget_MaterialComponents_Chip_Entry = 2132084609;
    public static int Widget_MaterialComponents_Chip_Filter = 2132084610;
    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132084617;
    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132084618;
    public static int Widget_MaterialComponents_CompoundButton_Switch = 2132084619;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132084620;
    public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132084621;
    public static int Widget_MaterialComponents_FloatingActionButton = 2132084622;
    public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132084623;
    public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132084625;
    public static int Widget_MaterialComponents_MaterialCalendar = 2132084626;
    public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132084627;
    /**
     * Widget_MaterialComponents_MaterialCalendar_DayTextView is declared after Day because it
     * sorts by 'T' (84). It comes before Day_Invalid because 'T' is below '_' (95). Its value,
     * 2132084632, is above Day_Invalid, Day_Selected and Day_Today at 2132084628 to 2132084630.
     */
    public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132084632;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132084628;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132084629;
    public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132084630;
    public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132084633;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132084635;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132084636;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132084637;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132084639;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132084640;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132084641;
    public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132084642;
    public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132084643;
    public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132084646;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132084647;
    public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132084648;
    public static int Widget_MaterialComponents_NavigationView = 2132084656;
    public static int Widget_MaterialComponents_PopupMenu = 2132084657;
    public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132084658;
    public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132084659;
    public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132084660;
    /**
     * Widget_MaterialComponents_ShapeableImageView (2132084662) skips one value from
     * PopupMenu_Overflow's 2132084660. It is then followed by Slider, Snackbar and TabLayout in
     * step, up to TabLayout_PrimarySurface at 2132084669.
     */
    public static int Widget_MaterialComponents_ShapeableImageView = 2132084662;
    public static int Widget_MaterialComponents_Slider = 2132084663;
    public static int Widget_MaterialComponents_Snackbar = 2132084664;
    public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132084665;
    public static int Widget_MaterialComponents_Snackbar_TextView = 2132084666;
    public static int Widget_MaterialComponents_TabLayout = 2132084667;
    public static int Widget_MaterialComponents_TabLayout_Colored = 2132084668;
    public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132084669;
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132084670;
    public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132084671;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132084672;
    public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132084673;
    /**
     * FilledBox_Dense_ExposedDropdownMenu (2132084676) is declared before
     * FilledBox_ExposedDropdownMenu (2132084677) because 'D' (68) sorts before 'E' (69), and here
     * value order agrees with name order. The OutlinedBox group of four at 2132084678 to
     * 2132084681 follows the same pattern.
     */
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132084674;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132084675;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132084676;
    public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132084677;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132084678;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132084679;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132084680;
    public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132084681;
    public static int Widget_MaterialComponents_TextView = 2132084682;
    /**
     * Widget_MaterialComponents_Toolbar jumps to 2132084693 from TextView's 2132084682. The four
     * Toolbar names and Tooltip then run unbroken to 2132084697.
     */
    public static int Widget_MaterialComponents_Toolbar = 2132084693;
    public static int Widget_MaterialComponents_Toolbar_Primary = 2132084694;
    public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132084695;
    public static int Widget_MaterialComponents_Toolbar_Surface = 2132084696;
    public static int Widget_MaterialComponents_Tooltip = 2132084697;
    /**
     * Widget_Support_CoordinatorLayout holds the largest value in the class, 2132084698, and is
     * the last name in ASCII order ('S' after 'M'). From Activity_Basic's 2132082693, that is a
     * span of 2005 shared by 713 fields, so most numbers in that range belong to no field here.
     */
    public static int Widget_Support_CoordinatorLayout = 2132084698;
}
