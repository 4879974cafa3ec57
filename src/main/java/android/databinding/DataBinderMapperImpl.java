/*
 * Maps in both directions between the app's layout resource ids and the tag string that the root
 * view of each inflated layout carries, and builds the binding class that belongs to each layout.
 * getDataBinder starts from a layout id and a root view, checks that the view's tag is the single
 * string that layout accepts, and constructs the matching binding. getLayoutId goes the other way,
 * from a tag to a layout id. Both switches list the same set of layouts, and each tag literal
 * matches between them. The class has no instance fields, so its calls can come in any order.
 */
package android.databinding;

import com.quaderia.bookstadium.databinding.ActivityActivityDetailBinding;
import com.quaderia.bookstadium.databinding.ActivityBookBinding;
import com.quaderia.bookstadium.databinding.ActivityConfirmBookInfoBinding;
import com.quaderia.bookstadium.databinding.ActivityContainerBinding;
import com.quaderia.bookstadium.databinding.ActivityListBinding;
import com.quaderia.bookstadium.databinding.ActivityMainBinding;
import com.quaderia.bookstadium.databinding.ActivityMakeMarkBinding;
import com.quaderia.bookstadium.databinding.ActivityNearBinding;
import com.quaderia.bookstadium.databinding.ActivityStadiumDetailBinding;
import com.quaderia.bookstadium.databinding.ActivityTestDnsBinding;
import com.quaderia.bookstadium.databinding.FragmentGroundListBinding;
import com.quaderia.bookstadium.databinding.FragmentHomeInformationBinding;
import com.quaderia.bookstadium.databinding.FragmentHomeMapBinding;
import com.quaderia.bookstadium.databinding.FragmentHomeMineBinding;
import com.quaderia.bookstadium.databinding.FragmentHomeSportBinding;
import com.quaderia.bookstadium.databinding.FragmentHomeStadiumsBinding;
import com.quaderia.bookstadium.databinding.ItemActDetail1Binding;
import com.quaderia.bookstadium.databinding.ItemActDetail2Binding;
import com.quaderia.bookstadium.databinding.ItemActivityBinding;
import com.quaderia.bookstadium.databinding.ItemAnnBinding;
import com.quaderia.bookstadium.databinding.ItemConfirmBookInfoBinding;
import com.quaderia.bookstadium.databinding.ItemDateBinding;
import com.quaderia.bookstadium.databinding.ItemDateInfoBinding;
import com.quaderia.bookstadium.databinding.ItemMarkBinding;
import com.quaderia.bookstadium.databinding.ItemMineOtherBinding;
import com.quaderia.bookstadium.databinding.ItemMyMarkBinding;
import com.quaderia.bookstadium.databinding.ItemNearBinding;
import com.quaderia.bookstadium.databinding.ItemNearItemBinding;
import com.quaderia.bookstadium.databinding.ItemNewsBinding;
import com.quaderia.bookstadium.databinding.ItemOrderBinding;
import com.quaderia.bookstadium.databinding.ItemOrderDetailGroundBinding;
import com.quaderia.bookstadium.databinding.ItemOrderGroundBinding;
import com.quaderia.bookstadium.databinding.ItemSelectedGroundBinding;
import com.quaderia.bookstadium.databinding.ItemStadiumBinding;
import com.quaderia.bookstadium.databinding.ItemTextBinding;
import com.quaderia.bookstadium.databinding.LayoutEmptyViewBinding;
import com.quaderia.bookstadium.databinding.LayoutImgTextBinding;
import com.quaderia.bookstadium.databinding.LayoutMapMarkBinding;
import com.quaderia.bookstadium.databinding.ListLayoutBinding;
import com.quaderia.common.databinding.QuickViewLoadMoreBinding;

/**
 * Package-private, so only code in the same package can name this class. It answers the
 * DataBinderMapper lookups from fixed switch tables over compile-time constants, plus one small
 * static name table.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Keeps nothing and needs no setup, because every lookup below reads only its parameters and
     * constants. Any instance answers exactly like any other.
     */
    public DataBinderMapperImpl() {
    }
    
    /**
     * Returns a new binding for a layout with a single root view, or null when layoutId names none
     * of the listed layouts. For a listed id, the root view's tag decides the outcome: a null tag
     * throws RuntimeException, and any value other than the exact "layout/<name>_0" string throws
     * IllegalArgumentException. Only the matching string builds the binding from component and
     * view. Example: R.layout.item_date with tag "layout/item_date_0" yields an ItemDateBinding,
     * while the same id with tag "layout/item_news_0" throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
            android.view.View view, int layoutId) {
        // Every label is an int constant from the app's R.layout, and Java rejects duplicate case
        // labels at compile time, so these ids are known to be distinct. Each case body sits in
        // its own braces so that each case can declare its own final local named tag without
        // clashing with the others.
        switch (layoutId) {
            // Each case repeats four steps: read the tag, reject null, compare the tag with the
            // one string this layout accepts, and otherwise reject it with the value received.
            // Adding a layout means adding a case here and the same tag literal in getLayoutId.
            // Without both, the two lookups no longer agree.
            case com.quaderia.bookstadium.R.layout.activity_activity_detail:
                {
                    // The tag is read once into a local, so the null test, the comparison and the
                    // error message all see the same value.
                    final Object tag = view.getTag();
                    // This check gives a null tag its own message. Without it, a null tag would
                    // still reach the IllegalArgumentException below, because a literal's
                    // equals(null) is false. IllegalArgumentException is a subclass of
                    // RuntimeException, so a caller that catches RuntimeException sees both
                    // failures, while a caller that catches only IllegalArgumentException sees
                    // just the wrong-tag case.
                    if(tag == null) {
                        // RuntimeException is unchecked, so the method declares nothing and this
                        // failure goes straight up to whoever asked for the binding.
                        throw new RuntimeException("view must have a tag");
                    }
                    // equals is called on the string literal, not on tag. A tag of another type,
                    // such as an Integer, therefore just fails the test and reaches the
                    // IllegalArgumentException instead of causing a ClassCastException. The match
                    // is exact and case-sensitive: "layout/activity_activity_detail_1", or the
                    // right text with a trailing space, is rejected.
                    if ("layout/activity_activity_detail_0".equals(tag)) {
                        // View and component go to the binding constructor as given, and this
                        // method keeps no reference to either after returning.
                        return new ActivityActivityDetailBinding(component, view);
                    }
                    // The message is built by string concatenation, so a tag that is not a String
                    // shows its toString() value. For example, an Integer tag of 7 produces
                    // "Received: 7".
                    throw new IllegalArgumentException("The tag for activity_activity_detail is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_book:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_book_0".equals(tag)) {
                        return new ActivityBookBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_book is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_confirm_book_info:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_confirm_book_info_0".equals(tag)) {
                        return new ActivityConfirmBookInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_confirm_book_info is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_container:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_container_0".equals(tag)) {
                        return new ActivityContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
                }
            // The case is chosen by layoutId alone, and the view's contents are never examined. A
            // view inflated from some other layout that still carries "layout/activity_main_0" as
            // its tag would be accepted here.
            case com.quaderia.bookstadium.R.layout.activity_main:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_make_mark:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_make_mark_0".equals(tag)) {
                        return new ActivityMakeMarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_make_mark is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_near:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_near_0".equals(tag)) {
                        return new ActivityNearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_near is invalid. Received: " + tag);
                }
            // Fragment layouts go through the same root-tag check as activity and item layouts.
            // Nothing in this method depends on where the view came from.
            case com.quaderia.bookstadium.R.layout.fragment_ground_list:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_ground_list_0".equals(tag)) {
                        return new FragmentGroundListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ground_list is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.fragment_home_information:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_information_0".equals(tag)) {
                        return new FragmentHomeInformationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_information is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.fragment_home_map:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_map_0".equals(tag)) {
                        return new FragmentHomeMapBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_map is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.fragment_home_mine:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_mine_0".equals(tag)) {
                        return new FragmentHomeMineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_mine is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.fragment_home_sport:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_sport_0".equals(tag)) {
                        return new FragmentHomeSportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_sport is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.fragment_home_stadiums:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/fragment_home_stadiums_0".equals(tag)) {
                        return new FragmentHomeStadiumsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_stadiums is invalid. Received: " + tag);
                }
            // A layout name that already ends in a digit still gets the _0 suffix added. So
            // item_act_detail_1 accepts only "layout/item_act_detail_1_0", and the bare
            // "layout/item_act_detail_1" is rejected with IllegalArgumentException.
            case com.quaderia.bookstadium.R.layout.item_act_detail_1:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_act_detail_1_0".equals(tag)) {
                        return new ItemActDetail1Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_act_detail_1 is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_act_detail_2:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_act_detail_2_0".equals(tag)) {
                        return new ItemActDetail2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_act_detail_2 is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_activity:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_activity_0".equals(tag)) {
                        return new ItemActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_activity is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_confirm_book_info:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_confirm_book_info_0".equals(tag)) {
                        return new ItemConfirmBookInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_confirm_book_info is invalid. Received: " + tag);
                }
            // Labels are compared as whole ints, not by name prefix, so item_date and the next
            // layout, item_date_info, are separate cases. Their tags also differ in full,
            // "layout/item_date_0" versus "layout/item_date_info_0", and neither case accepts the
            // other's tag.
            case com.quaderia.bookstadium.R.layout.item_date:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_date_0".equals(tag)) {
                        return new ItemDateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_date_info:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_date_info_0".equals(tag)) {
                        return new ItemDateInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_date_info is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_mark:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_mark_0".equals(tag)) {
                        return new ItemMarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mark is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_mine_other:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_mine_other_0".equals(tag)) {
                        return new ItemMineOtherBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mine_other is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_my_mark:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_my_mark_0".equals(tag)) {
                        return new ItemMyMarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_mark is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_near:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_near_0".equals(tag)) {
                        return new ItemNearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_near is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_near_item:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_near_item_0".equals(tag)) {
                        return new ItemNearItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_near_item is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_news:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_news_0".equals(tag)) {
                        return new ItemNewsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_order:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_order_0".equals(tag)) {
                        return new ItemOrderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_order_detail_ground:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_order_detail_ground_0".equals(tag)) {
                        return new ItemOrderDetailGroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_detail_ground is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_order_ground:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_order_ground_0".equals(tag)) {
                        return new ItemOrderGroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_ground is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_selected_ground:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_selected_ground_0".equals(tag)) {
                        return new ItemSelectedGroundBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selected_ground is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_stadium:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_stadium_0".equals(tag)) {
                        return new ItemStadiumBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_stadium is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_text:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_text_0".equals(tag)) {
                        return new ItemTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.layout_empty_view:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_empty_view_0".equals(tag)) {
                        return new LayoutEmptyViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.layout_img_text:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_img_text_0".equals(tag)) {
                        return new LayoutImgTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_img_text is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.layout_map_mark:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/layout_map_mark_0".equals(tag)) {
                        return new LayoutMapMarkBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_map_mark is invalid. Received: " + tag);
                }
            // From here on the cases no longer follow the grouping by prefix used above. Because
            // the labels are distinct constants, case order has no effect on which branch runs.
            case com.quaderia.bookstadium.R.layout.activity_list:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_list_0".equals(tag)) {
                        return new ActivityListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_stadium_detail:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_stadium_detail_0".equals(tag)) {
                        return new ActivityStadiumDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stadium_detail is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.activity_test_dns:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_test_dns_0".equals(tag)) {
                        return new ActivityTestDnsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_test_dns is invalid. Received: " + tag);
                }
            case com.quaderia.bookstadium.R.layout.item_ann:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/item_ann_0".equals(tag)) {
                        return new ItemAnnBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ann is invalid. Received: " + tag);
                }
            // This is the last of the layouts whose binding classes come from the app's own
            // package. The case after it differs only in where its binding class is imported from.
            case com.quaderia.bookstadium.R.layout.list_layout:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/list_layout_0".equals(tag)) {
                        return new ListLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_layout is invalid. Received: " + tag);
                }
            // This binding class comes from com.quaderia.common, but its id is read from
            // com.quaderia.bookstadium.R like every other case. Case labels must be compile-time
            // constant ints, so each id here has to come from an R class whose fields are
            // constants. The tag check below follows the same "layout/<name>_0" rule as the app's
            // own layouts.
            case com.quaderia.bookstadium.R.layout.quick_view_load_more:
                {
                    final Object tag = view.getTag();
                    if(tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/quick_view_load_more_0".equals(tag)) {
                        // QuickViewLoadMoreBinding is reached through its import like every other
                        // binding. Its constructor must take the same (component, view) pair for
                        // this call to compile.
                        return new QuickViewLoadMoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for quick_view_load_more is invalid. Received: " + tag);
                }
        }
        // Reached only when layoutId matches no label, for example an id from some other R class.
        // Such an id gives null rather than an exception, unlike a listed id with a bad tag, so
        // callers must check the result for null.
        return null;
    }
    
    /**
     * Overload for layouts bound from several root views at once. It returns null for every
     * layoutId, so none of the layouts in the switch above can be resolved through this path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
            android.view.View[] views, int layoutId) {
        // The views array is neither read nor checked, so a null or empty array also just returns
        // null without throwing.
        return null;
    }
    
    /**
     * Reverse lookup from a root tag to its layout id. Returns 0 both for a null tag and for any
     * string that no case names, so 0 stands for "no layout", and callers cannot tell those two
     * causes apart. Example: "layout/activity_main_0" gives R.layout.activity_main, while
     * "layout/activity_main" or "Layout/activity_main_0" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // This check must come first, because a switch on a null String throws
        // NullPointerException when it calls hashCode() on the value.
        if (tag == null) {
            return 0;
        }
        // A String switch selects by hash and then confirms with equals, so cases need not be
        // sorted. Their order differs from getDataBinder's with no effect on results. Each literal
        // here is exactly the one the matching case in getDataBinder accepts.
        switch(tag) {
            // Each case returns the same R constant that getDataBinder switches on. So for any tag
            // listed here, getDataBinder(component, view, getLayoutId(tag)) succeeds when view
            // carries that tag.
            case "layout/item_my_mark_0": {
                return com.quaderia.bookstadium.R.layout.item_my_mark;
            }
            case "layout/item_date_info_0": {
                return com.quaderia.bookstadium.R.layout.item_date_info;
            }
            case "layout/fragment_home_map_0": {
                return com.quaderia.bookstadium.R.layout.fragment_home_map;
            }
            case "layout/activity_activity_detail_0": {
                return com.quaderia.bookstadium.R.layout.activity_activity_detail;
            }
            case "layout/activity_confirm_book_info_0": {
                return com.quaderia.bookstadium.R.layout.activity_confirm_book_info;
            }
            case "layout/item_order_detail_ground_0": {
                return com.quaderia.bookstadium.R.layout.item_order_detail_ground;
            }
            case "layout/item_date_0": {
                return com.quaderia.bookstadium.R.layout.item_date;
            }
            case "layout/item_mark_0": {
                return com.quaderia.bookstadium.R.layout.item_mark;
            }
            case "layout/item_near_0": {
                return com.quaderia.bookstadium.R.layout.item_near;
            }
            case "layout/item_news_0": {
                return com.quaderia.bookstadium.R.layout.item_news;
            }
            case "layout/item_text_0": {
                return com.quaderia.bookstadium.R.layout.item_text;
            }
            case "layout/fragment_ground_list_0": {
                return com.quaderia.bookstadium.R.layout.fragment_ground_list;
            }
            case "layout/item_order_0": {
                return com.quaderia.bookstadium.R.layout.item_order;
            }
            case "layout/layout_img_text_0": {
                return com.quaderia.bookstadium.R.layout.layout_img_text;
            }
            // These two tags differ only in the digit before the suffix, and String matching is
            // exact, so each maps only to its own layout id.
            case "layout/item_act_detail_1_0": {
                return com.quaderia.bookstadium.R.layout.item_act_detail_1;
            }
            case "layout/item_act_detail_2_0": {
                return com.quaderia.bookstadium.R.layout.item_act_detail_2;
            }
            case "layout/item_confirm_book_info_0": {
                return com.quaderia.bookstadium.R.layout.item_confirm_book_info;
            }
            case "layout/item_selected_ground_0": {
                return com.quaderia.bookstadium.R.layout.item_selected_ground;
            }
            case "layout/list_layout_0": {
                return com.quaderia.bookstadium.R.layout.list_layout;
            }
            case "layout/layout_empty_view_0": {
                return com.quaderia.bookstadium.R.layout.layout_empty_view;
            }
            case "layout/fragment_home_mine_0": {
                return com.quaderia.bookstadium.R.layout.fragment_home_mine;
            }
            case "layout/activity_book_0": {
                return com.quaderia.bookstadium.R.layout.activity_book;
            }
            case "layout/activity_container_0": {
                return com.quaderia.bookstadium.R.layout.activity_container;
            }
            case "layout/activity_list_0": {
                return com.quaderia.bookstadium.R.layout.activity_list;
            }
            case "layout/activity_main_0": {
                return com.quaderia.bookstadium.R.layout.activity_main;
            }
            // The load-more tag resolves to an id read from the app's R class, the same constant
            // getDataBinder switches on, even though its binding class sits in a different
            // package.
            case "layout/quick_view_load_more_0": {
                return com.quaderia.bookstadium.R.layout.quick_view_load_more;
            }
            case "layout/activity_near_0": {
                return com.quaderia.bookstadium.R.layout.activity_near;
            }
            case "layout/item_mine_other_0": {
                return com.quaderia.bookstadium.R.layout.item_mine_other;
            }
            case "layout/fragment_home_stadiums_0": {
                return com.quaderia.bookstadium.R.layout.fragment_home_stadiums;
            }
            case "layout/fragment_home_sport_0": {
                return com.quaderia.bookstadium.R.layout.fragment_home_sport;
            }
            case "layout/fragment_home_information_0": {
                return com.quaderia.bookstadium.R.layout.fragment_home_information;
            }
            case "layout/item_ann_0": {
                return com.quaderia.bookstadium.R.layout.item_ann;
            }
            case "layout/layout_map_mark_0": {
                return com.quaderia.bookstadium.R.layout.layout_map_mark;
            }
            case "layout/item_activity_0": {
                return com.quaderia.bookstadium.R.layout.item_activity;
            }
            case "layout/item_stadium_0": {
                return com.quaderia.bookstadium.R.layout.item_stadium;
            }
            case "layout/activity_make_mark_0": {
                return com.quaderia.bookstadium.R.layout.activity_make_mark;
            }
            case "layout/item_order_ground_0": {
                return com.quaderia.bookstadium.R.layout.item_order_ground;
            }
            case "layout/activity_test_dns_0": {
                return com.quaderia.bookstadium.R.layout.activity_test_dns;
            }
            case "layout/item_near_item_0": {
                return com.quaderia.bookstadium.R.layout.item_near_item;
            }
            case "layout/activity_stadium_detail_0": {
                return com.quaderia.bookstadium.R.layout.activity_stadium_detail;
            }
        }
        // Any non-null tag with no case lands here, including a right name with another suffix
        // such as "layout/item_text_1", which gives 0.
        return 0;
    }
    
    /**
     * Turns a BR field index back into its name using the InnerBrLookup table. Out-of-range
     * indices, whether negative or too large, give null instead of throwing
     * ArrayIndexOutOfBoundsException. With the single entry held now, 0 gives "_all", and any
     * other value, such as 1 or -1, gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Both bounds are needed: the lower one stops a negative index from reaching the array,
        // and the upper one reads the array's current length, so the test stays right if entries
        // are added.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            String tmpVal = InnerBrLookup.sKeys[localId];
            return tmpVal;
        }
        // Null is the only answer for an index the table does not cover, so callers must handle
        // null rather than an exception.
        return null;
    }
    
    /**
     * Static nested holder for the index-to-name table. Java initializes it only on first use,
     * which here is the first call to convertBrIdToString, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Position i holds the name for BR index i, so entries must stay in index order, with
         * "_all" at 0. The array is static and shared by every instance of the outer class, so a
         * write to it would change what convertBrIdToString returns for all callers.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
