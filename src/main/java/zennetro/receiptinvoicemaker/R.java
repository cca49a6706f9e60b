package zennetro.receiptinvoicemaker;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int discount_type = 2130903040;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131099681;
        public static final int colorPrimary = 2131099695;
        public static final int colorPrimaryDark = 2131099696;
        public static final int colorThumbDisabled = 2131099697;
        public static final int colorThumbEnabled = 2131099698;
        public static final int headerColor = 2131099745;
        public static final int ic_launcher_background = 2131099748;
        public static final int nightBackground = 2131100215;
        public static final int purple_200 = 2131100227;
        public static final int purple_500 = 2131100228;
        public static final int purple_700 = 2131100229;
        public static final int teal_200 = 2131100243;
        public static final int teal_700 = 2131100244;
        public static final int textColorDark = 2131100248;
        public static final int textColorLight = 2131100249;
        public static final int white = 2131100252;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int invoice_include_item_margin = 2131165342;
        public static final int min_padding = 2131165539;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_edittext = 2131230808;
        public static final int bg_header = 2131230809;
        public static final int bg_plus_button = 2131230810;
        public static final int gray_stroke = 2131230824;
        public static final int ic_close = 2131230826;
        public static final int ic_dashboard_black_24dp = 2131230827;
        public static final int ic_filter = 2131230828;
        public static final int ic_home_black_24dp = 2131230829;
        public static final int ic_invoice = 2131230830;
        public static final int ic_items = 2131230831;
        public static final int ic_launcher_foreground = 2131230833;
        public static final int ic_notifications_black_24dp = 2131230841;
        public static final int ic_person = 2131230842;
        public static final int ic_plus = 2131230843;
        public static final int ic_print = 2131230844;
        public static final int ic_save = 2131230845;
        public static final int ic_search = 2131230846;
        public static final int ic_settings = 2131230847;
        public static final int img_no_image = 2131230848;
    }

    public static final class id {
        private id() {}

        public static final int cAddPaymentInfo = 2131296356;
        public static final int cAddress = 2131296357;
        public static final int cBankInfo = 2131296358;
        public static final int cCheckTo = 2131296359;
        public static final int cCompanyImage = 2131296360;
        public static final int cCompanyName = 2131296361;
        public static final int cEmail = 2131296362;
        public static final int cOwnerName = 2131296363;
        public static final int cPayPal = 2131296364;
        public static final int cPhoneNumber = 2131296365;
        public static final int cWebAddress = 2131296366;
        public static final int clientAddress = 2131296388;
        public static final int clientClose = 2131296389;
        public static final int clientEmail = 2131296390;
        public static final int clientItemText = 2131296391;
        public static final int clientName = 2131296392;
        public static final int clientNote = 2131296393;
        public static final int clientPhone = 2131296394;
        public static final int clientSave = 2131296395;
        public static final int clientsCreate = 2131296396;
        public static final int clientsRecycler = 2131296397;
        public static final int companyMenuSave = 2131296403;
        public static final int container = 2131296407;
        public static final int dInputField = 2131296419;
        public static final int dTypeSpinner = 2131296420;
        public static final int filterAll = 2131296469;
        public static final int filterNotPaid = 2131296470;
        public static final int filterPaid = 2131296471;
        public static final int iInvoiceClient = 2131296494;
        public static final int iInvoiceDate = 2131296495;
        public static final int iInvoiceDiscount = 2131296496;
        public static final int iInvoiceDueDate = 2131296497;
        public static final int iInvoiceId = 2131296498;
        public static final int iInvoiceItemAdd = 2131296499;
        public static final int iInvoiceItemAddClient = 2131296500;
        public static final int iInvoiceItemsContainer = 2131296501;
        public static final int iInvoiceNote = 2131296502;
        public static final int iInvoiceOverall = 2131296503;
        public static final int iInvoicePO = 2131296504;
        public static final int iInvoicePaid = 2131296505;
        public static final int iInvoicePayedSwitch = 2131296506;
        public static final int iInvoiceSubtotal = 2131296507;
        public static final int iInvoiceSubtotalContainer = 2131296508;
        public static final int iInvoiceTax = 2131296509;
        public static final int ibPager = 2131296510;
        public static final int ibPagerTabs = 2131296511;
        public static final int ifItemNote = 2131296514;
        public static final int ifItemTitle = 2131296515;
        public static final int ifPrice = 2131296516;
        public static final int ifRightContainer = 2131296517;
        public static final int includeClient = 2131296523;
        public static final int includeInfo = 2131296524;
        public static final int includeItems = 2131296525;
        public static final int includeNote = 2131296526;
        public static final int includeOverall = 2131296527;
        public static final int invoiceFragment = 2131296531;
        public static final int invoiceFragmentContainer = 2131296532;
        public static final int invoiceMenuSave = 2131296533;
        public static final int invoice_navigation = 2131296534;
        public static final int ipAmount = 2131296536;
        public static final int ipDiscountAmount = 2131296537;
        public static final int ipDiscountContainer = 2131296538;
        public static final int ipItemNote = 2131296539;
        public static final int ipItemTitle = 2131296540;
        public static final int ipLeftContainer = 2131296541;
        public static final int ipOverallPrice = 2131296542;
        public static final int ipRightContainer = 2131296543;
        public static final int ipSinglePrice = 2131296544;
        public static final int ipTaxAmount = 2131296545;
        public static final int ipTaxContainer = 2131296546;
        public static final int ipTopContainer = 2131296547;
        public static final int ipcAmount = 2131296548;
        public static final int ipcAmountContainer = 2131296549;
        public static final int ipcClose = 2131296550;
        public static final int ipcCost = 2131296551;
        public static final int ipcDescription = 2131296552;
        public static final int ipcDiscount = 2131296553;
        public static final int ipcDiscountContainer = 2131296554;
        public static final int ipcDiscountType = 2131296555;
        public static final int ipcDiscountTypeContainer = 2131296556;
        public static final int ipcSave = 2131296557;
        public static final int ipcTaxPercent = 2131296558;
        public static final int ipcTaxPercentContainer = 2131296559;
        public static final int ipcTaxable = 2131296560;
        public static final int ipcTitle = 2131296561;
        public static final int itemsAdd = 2131296568;
        public static final int itemsRecycler = 2131296569;
        public static final int mainAdd = 2131296582;
        public static final int mainMenuFilter = 2131296583;
        public static final int mainMenuSearch = 2131296584;
        public static final int mainRecycler = 2131296585;
        public static final int menuSearch = 2131296609;
        public static final int mlCost = 2131296613;
        public static final int mlDate = 2131296614;
        public static final int mlSubtitle = 2131296615;
        public static final int mlTitle = 2131296616;
        public static final int mobile_navigation = 2131296617;
        public static final int nav_host_fragment_activity_main = 2131296650;
        public static final int nav_view = 2131296652;
        public static final int navigation_dashboard = 2131296659;
        public static final int navigation_home = 2131296661;
        public static final int navigation_notifications = 2131296662;
        public static final int navigation_settings = 2131296663;
        public static final int prevWebView = 2131296695;
        public static final int previewMenuPrint = 2131296696;
        public static final int recyclerView = 2131296702;
        public static final int setCompanyData = 2131296733;
        public static final int setInvoiceCurrency = 2131296734;
        public static final int setInvoicePrefix = 2131296735;
        public static final int text_dashboard = 2131296800;
        public static final int text_notifications = 2131296804;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_company = 2131492892;
        public static final int activity_invoice = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int client_dialog_view = 2131492895;
        public static final int client_item = 2131492896;
        public static final int clients_fragment = 2131492897;
        public static final int discount_dialog = 2131492914;
        public static final int fragment_dashboard = 2131492915;
        public static final int fragment_home = 2131492916;
        public static final int fragment_notifications = 2131492917;
        public static final int include_invoice_client = 2131492918;
        public static final int include_invoice_info = 2131492919;
        public static final int include_invoice_items = 2131492920;
        public static final int include_invoice_note = 2131492921;
        public static final int include_invoice_overall = 2131492922;
        public static final int invoice_builder_view = 2131492923;
        public static final int invoice_fragment = 2131492924;
        public static final int invoice_product_add = 2131492925;
        public static final int invoice_product_view = 2131492926;
        public static final int items_fragment = 2131492927;
        public static final int items_fragment_item = 2131492928;
        public static final int main_list_item = 2131492932;
        public static final int preview_view = 2131492991;
        public static final int settings_fragment = 2131492995;
        public static final int tmp_layout_recycler = 2131493012;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 2131558400;
        public static final int company_menu = 2131558401;
        public static final int filter_menu = 2131558404;
        public static final int invoice_main_menu = 2131558405;
        public static final int invoice_menu = 2131558406;
        public static final int preview_menu = 2131558407;
        public static final int search_menu = 2131558408;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
    }

    public static final class navigation {
        private navigation() {}

        public static final int invoice_navigation = 2131689472;
        public static final int mobile_navigation = 2131689473;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820572;
        public static final int cancel = 2131820576;
        public static final int delete = 2131820582;
        public static final int filter = 2131820587;
        public static final int hello_blank_fragment = 2131820588;
        public static final int label_new_invoice = 2131820592;
        public static final int print = 2131820681;
        public static final int save = 2131820682;
        public static final int search = 2131820683;
        public static final int set = 2131820685;
        public static final int settings = 2131820686;
        public static final int title_dashboard = 2131820688;
        public static final int title_home = 2131820689;
        public static final int title_notifications = 2131820690;
    }

    public static final class style {
        private style() {}

        public static final int FadeAnimationStyle = 2131886357;
        public static final int FullScreenDialog = 2131886358;
        public static final int Overlay_ClickableTextViewStyle = 2131886378;
        public static final int Overlay_HeaderTextViewStyle = 2131886379;
        public static final int Overlay_SmallInputEditTextStyle = 2131886380;
        public static final int Overlay_TextViewHint = 2131886381;
        public static final int ProgressDialogStyle = 2131886396;
        public static final int SettingsTextView = 2131886414;
        public static final int Theme_InvoiceMaker = 2131886593;
    }
}
