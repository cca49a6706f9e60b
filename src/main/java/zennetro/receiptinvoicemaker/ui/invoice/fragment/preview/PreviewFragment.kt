/*
 * Shows the invoice as an HTML page from the app assets inside a WebView, and prints it.
 * onViewCreated configures the WebView and loads the page. When loading finishes, company data,
 * the logo and payment info are injected through JavaScript and isWebViewLoaded is set. Each
 * onResume starts a coroutine that polls that flag and then injects invoice, client, item and sum
 * HTML from the shared InvoiceViewModel; onPause cancels it. The print menu item sends the
 * displayed page to the system print service.
 */
package zennetro.receiptinvoicemaker.ui.invoice.fragment.preview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.print.PrintManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import zennetro.receiptinvoicemaker.R
import zennetro.receiptinvoicemaker.helpers.log
import zennetro.receiptinvoicemaker.repository.LogoRepository
import zennetro.receiptinvoicemaker.repository.db.SQLDatabase
import zennetro.receiptinvoicemaker.ui.invoice.fragment.edit.InvoiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PreviewFragment : Fragment(R.layout.preview_view) {

    /**
     * Assigned in onViewCreated; the safe calls make any earlier use a no-op.
     */
    private var webView: WebView? = null

    /**
     * Activity-scoped, so the Edit page and this preview read the same invoice state.
     */
    private val viewModel: InvoiceViewModel by sharedViewModel()

    private val db: SQLDatabase by inject()

    /**
     * Set by onPageFinished and cleared in onDestroyView. The resume coroutine waits on it, so
     * invoice data is injected only once the target elements exist.
     */
    private var isWebViewLoaded = false

    /**
     * Runs on the main thread, which WebView calls need. SupervisorJob keeps a failed child from
     * cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the print item never appears.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Example: if the page finishes 700 ms after resume, the checks at 0, 300 and 600 ms fail
        // and the fill runs at about 900 ms. If the page never finishes, the loop runs until
        // onPause cancels it.
        scope.launch {
            // wait until the page has loaded before filling it
            while (!isWebViewLoaded) {
                delay(300)
            }
            fillAllData()
        }
    }

    override fun onPause() {
        super.onPause()
        // The wait started in onResume ends here; the next onResume starts a new one.
        scope.coroutineContext.cancelChildren()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.prevWebView)
        webView?.settings?.apply {
            // All data filling goes through evaluateJavascript, which needs JavaScript enabled.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            allowFileAccess = true
            setSupportZoom(true)
        }


        webView?.webViewClient = object : WebViewClient() {

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Set before injecting, so a waiting resume coroutine proceeds on its next poll.
                isWebViewLoaded = true

                // Each value is placed inside a single-quoted script string. A missing company
                // leaves the element empty.
                webView?.evaluateJavascript(
                    "document.getElementById('company_data').innerHTML='" + (db.getCompany()?.toHtmlString() ?: "") + "'",
                    null
                )

                // The logo is injected only when getLogoHtml returns a value; otherwise the
                // element keeps the page's own content.
                LogoRepository.getLogoHtml(requireContext())?.let {
                    log("logo tag: $it")
                    webView?.evaluateJavascript("document.getElementById('logo_title').innerHTML='$it'", null)
                }

                webView?.evaluateJavascript(
                    "document.getElementById('payment_info').innerHTML='" +
                            (db.getCompany()?.getPaymentInfo() ?: "")
                            + "'",
                    null
                )
            }
        }
        // Loading is asynchronous and onPageFinished fires later, which is why onResume polls
        // instead of filling right away.
        webView?.loadUrl("file:///android_asset/index.html")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view reloads the page, so filling must wait for that page's onPageFinished
        // again.
        isWebViewLoaded = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.preview_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.previewMenuPrint) {
            webView?.let { wv ->
                wv.createPrintDocumentAdapter("invoice")?.let {
                    val printManager = requireContext()
                        .getSystemService(Context.PRINT_SERVICE) as PrintManager
                    // The timestamp suffix gives each print job a distinct name.
                    printManager.print("Invoice${System.currentTimeMillis()}", it, null)
                }
            }
        }
        // Returns super's result even when the print item was handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun fillAllData() {
        // The invoice is rebuilt each time this page resumes, so changes made on the Edit page
        // show up after switching back.
        val receipt = viewModel.generateInvoice()

        webView?.evaluateJavascript(
            "document.getElementById('invoice_data').innerHTML='${receipt.getInvoiceDataHtml()}'",
            null
        )
        webView?.evaluateJavascript(
            "document.getElementById('client_data').innerHTML='${receipt.getClientHtml()}'",
            null
        )

        // Item HTML is joined in list order; an empty item list sets the container to an empty
        // string.
        webView?.evaluateJavascript(
            "document.getElementById('items_container').innerHTML='" + receipt.items
                .map {
                    it.getItemHtml(requireContext())
                }
                .fold("") { res, str ->
                    res + str
                }
                    + "'",
            null
        )

        webView?.evaluateJavascript(
            "document.getElementById('sum_container').innerHTML='" +
                    receipt.getSumHtml(requireContext())
                    + "'",
            null
        )
    }
}
