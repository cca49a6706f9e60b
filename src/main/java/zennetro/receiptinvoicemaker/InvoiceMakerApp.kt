/*
 * Starts Koin when the process starts and registers one shared SQLDatabase and one Formatters,
 * both built from the application context. It also registers an InvoiceViewModel factory, whose
 * constructor argument Koin resolves from this module by type.
 */
package zennetro.receiptinvoicemaker

import android.app.Application
import zennetro.receiptinvoicemaker.repository.Formatters
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class InvoiceMakerApp : Application() {

    private val appModule = module {
        single { SQLDatabase(androidContext()) }
        single { Formatters(androidContext()) }
        viewModel { InvoiceViewModel(get()) }
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@InvoiceMakerApp)
            modules(appModule)
        }
    }
}
