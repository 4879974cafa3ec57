/*
 * The view accessors of layout activity_order_list that the Kotlin Android Extensions plugin
 * would generate, written by hand because that plugin runs only under Gradle. Each property looks
 * its view up by id in the activity's content view.
 */
package kotlinx.android.synthetic.main.activity_order_list

import android.app.Activity
import android.support.v4.view.ViewPager
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.widget.TopBar

val Activity.top_bar: TopBar
    get() = findViewById(R.id.top_bar)

val Activity.tabs: QMUITabSegment
    get() = findViewById(R.id.tabs)

val Activity.view_pager: ViewPager
    get() = findViewById(R.id.view_pager)
