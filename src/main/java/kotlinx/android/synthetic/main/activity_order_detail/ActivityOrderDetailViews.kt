/*
 * The view accessors of layout activity_order_detail that the Kotlin Android Extensions plugin
 * would generate, written by hand because that plugin runs only under Gradle. Each property looks
 * its view up by id in the activity's content view.
 */
package kotlinx.android.synthetic.main.activity_order_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.widget.TopBar

val Activity.top_bar: TopBar
    get() = findViewById(R.id.top_bar)

val Activity.cl_container: View
    get() = findViewById(R.id.cl_container)

val Activity.layout_stadium: View
    get() = findViewById(R.id.layout_stadium)

val Activity.iv_header: ImageView
    get() = findViewById(R.id.iv_header)

val Activity.tv_name: TextView
    get() = findViewById(R.id.tv_name)

val Activity.tv_address: TextView
    get() = findViewById(R.id.tv_address)

val Activity.tv_unsubscribe_tips: TextView
    get() = findViewById(R.id.tv_unsubscribe_tips)

val Activity.tv_type_time: TextView
    get() = findViewById(R.id.tv_type_time)

val Activity.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)

val Activity.tv_order_time: TextView
    get() = findViewById(R.id.tv_order_time)

val Activity.tv_order_no: TextView
    get() = findViewById(R.id.tv_order_no)

val Activity.tv_total: TextView
    get() = findViewById(R.id.tv_total)

val Activity.tv_gray: TextView
    get() = findViewById(R.id.tv_gray)

val Activity.tv_green: TextView
    get() = findViewById(R.id.tv_green)
