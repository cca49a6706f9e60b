/*
 * Connects the bottom navigation bar and the action bar to the NavController of the layout's
 * NavHostFragment. Choosing a tab then navigates, and the bar title follows the current
 * destination.
 */
package zennetro.receiptinvoicemaker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The cast requires the fragment in this container to be a NavHostFragment; any other
        // fragment there throws ClassCastException.
        val navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        // The four tabs are top-level destinations, so none of them shows an up arrow.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard,
                R.id.navigation_notifications, R.id.navigation_settings
            )
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Each menu item id must equal a destination id in the graph, or tapping that item does
        // not navigate.
        findViewById<BottomNavigationView>(R.id.nav_view).setupWithNavController(navController)
    }
}
