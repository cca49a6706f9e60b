/*
 * Starts MainActivity in Robolectric with native graphics and checks the four bottom tab titles in
 * order, and that the invoice list is shown first. It gathers the visible texts and saves a PNG of
 * the window. It then selects each tab and runs the main looper so the NavHostFragment shows the
 * matching fragment. Koin is stopped after each test so the next Application can start it again.
 */
package zennetro.receiptinvoicemaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import zennetro.receiptinvoicemaker.ui.client.ClientsFragment
import zennetro.receiptinvoicemaker.ui.invoice.home.HomeFragment
import zennetro.receiptinvoicemaker.ui.items.ItemsFragment
import zennetro.receiptinvoicemaker.ui.settings.SettingsFragment
import java.io.File

/** Job 1: the launcher activity starts with the four tabs, the invoice list first. Also the README's start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsWithFourTabsAndEachTabOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The primary navigation fragment is the destination shown by the host; the !! fails the
        // test at once if none is set.
        fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        assertEquals(listOf("Invoices", "Clients", "Items", "Settings"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertTrue(current() is HomeFragment)
        val shown = printScreen(activity.window.decorView)
        assertTrue(shown.containsAll(listOf("New invoice", "Invoices", "Clients", "Items", "Settings", "Search", "Filter")))

        // mapOf keeps insertion order, so the home tab, which is already selected, comes last and
        // every step switches tabs.
        val tabs = mapOf(R.id.navigation_dashboard to ClientsFragment::class.java, R.id.navigation_notifications to ItemsFragment::class.java,
            R.id.navigation_settings to SettingsFragment::class.java, R.id.navigation_home to HomeFragment::class.java)
        tabs.forEach { (id, type) ->
            nav.selectedItemId = id
            // Navigation commits its fragment transaction asynchronously; without idling the
            // looper, current() would still return the previous fragment.
            ShadowLooper.idleMainLooper()
            assertTrue(type.isInstance(current()))
        }
    }

    /** Prints the texts the screen shows, returns them and writes target/start-screen.png. */
    private fun printScreen(root: View): List<String> {
        fun texts(v: View): List<String> = when {
            // A hidden view's whole subtree is skipped, so text inside hidden views does not
            // count.
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val shown = texts(root)
        println("Screen texts: $shown")
        // coerceAtLeast(1) keeps createBitmap from failing on a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and its target folder must exist for the
        // stream to open.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shown
    }
}
