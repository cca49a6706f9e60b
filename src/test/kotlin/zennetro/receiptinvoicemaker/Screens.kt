package zennetro.receiptinvoicemaker

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.invoice.InvoiceActivity

/** Test-only steps a user takes: start the app on a tab, wait for background writes, read rows, pick from lists. */
fun startOnTab(tab: Int): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
    ShadowLooper.idleMainLooper()
    return activity
}

/** Opens the invoice editor that [from] has just started. */
fun openStartedEditor(from: Activity): InvoiceActivity =
    Robolectric.buildActivity(InvoiceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        .also { ShadowLooper.idleMainLooper() }

/** Taps "new invoice" on the Invoices tab and opens the editor it starts. */
fun openNewInvoice(): InvoiceActivity =
    startOnTab(R.id.navigation_home).let { it.findViewById<View>(R.id.mainAdd).performClick(); openStartedEditor(it) }

fun db(): SQLDatabase = GlobalContext.get().get()

/** Runs the main looper until cond holds; background writes (Dispatchers.Default) need the wait. */
fun waitUntil(what: String = "condition", cond: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

fun rowTexts(activity: Activity, recyclerId: Int, textId: Int): List<String> {
    val recycler = activity.findViewById<RecyclerView>(recyclerId) ?: return emptyList()
    return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(textId).text.toString() }
}

fun row(activity: Activity, recyclerId: Int, position: Int): View =
    activity.findViewById<RecyclerView>(recyclerId).findViewHolderForAdapterPosition(position)!!.itemView

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** Clicks entry [position] of the list an items dialog or popup menu shows (latest window holding a list). */
fun clickListEntry(activity: Activity, position: Int) {
    fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
    val views = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
    val listView = views.reversed().firstNotNullOf { list(it) }
    listView.performItemClick(null, position, listView.adapter.getItemId(position))
    ShadowLooper.idleMainLooper()
}
