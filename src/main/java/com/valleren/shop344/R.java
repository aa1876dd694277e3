package com.valleren.shop344;

public final class R {

	public static final class style {
		public static final int notitle = 2131361792;
		public static final int MyRatingBar = 2131361793;
		public static final int main_tab = 2131361794;
		public static final int btn_style_default = 2131361795;
		public static final int dialogText = 2131361796;

		/**
		 * 搜索--列表
		 */
		public static final int listDefault = 2131361797;

		public static final int list_style_noDivider_transparent = 2131361798;

		/**
		 * 通讯录 单选
		 */
		public static final int segmentRadio = 2131361799;

		public static final int dialog = 2131361800;

		public static final int DialogWindowTitle = 2131361801;

		/**
		 * 动画
		 */
		public static final int AnimationDialog = 2131361802;

		public static final int TextAppearanceDialogWindowTitle = 2131361803;

		/**
		 * 标题
		 */
		public static final int topbar = 2131361804;

		/**
		 * 加载view
		 */
		public static final int loadView = 2131361805;

		/**
		 * 普通的wh 
		 */
		public static final int normal_wf = 2131361806;

		/**
		 * 底边
		 */
		public static final int bottombar = 2131361807;

		/**
		 * 底边图标
		 */
		public static final int bottom_tab_icon = 2131361808;

		/**
		 * 底边 新的 
		 */
		public static final int bottom_tab_new = 2131361809;

		/**
		 * 底边字体
		 */
		public static final int bottom_tab_text = 2131361810;

		/**
		 * 底边列表
		 */
		public static final int bottom_tab = 2131361811;

	}

	public static final class string {
		public static final int app_name = 2131296256;
		
		public static final int templateid = 2131296259;
		public static final int enterpriseid = 2131296257;
		public static final int appid = 2131296258;
		
		/**
		 * 数据加载中
		 */
		public static final int data_loading = 2131296260;
		public static final int nonetwork = 2131296261;
		public static final int otherContact = 2131296262;
		public static final int authlog = 2131296263;
		public static final int weibo_success = 2131296264;
		public static final int forget = 2131296265;
		public static final int account_sina_weibo = 2131296266;
		public static final int account_qq_weibo = 2131296267;

		public static final int waiting = 2131296268;
		public static final int waiting_1 = 2131296269;
		public static final int requestwaiting = 2131296270;
		
		/**
		 * 处理中
		 */
		public static final int processing = 2131296271;
		public static final int processing_1 = 2131296272;
		public static final int process_sending = 2131296273;

		public static final int login_toast_error = 2131296274;

		public static final int net_error = 2131296275;

		public static final int auth_sina_error = 2131296276;
		public static final int login = 2131296277;

		public static final int qqlogin = 2131296278;

		public static final int login_success = 2131296279;
		public static final int send_success = 2131296280;
		public static final int login_faile = 2131296281;

		public static final int reg = 2131296282;

		public static final int pull_refresh = 2131296283;

		public static final int old_refresh = 2131296284;

		public static final int remote_call_failed = 2131296285;

		public static final int confirm_install_hint = 2131296286;
		public static final int confirm_install = 2131296287;
		
		/**
		 * 安装包已被篡改，请重新下载!
		 */
		public static final int check_sign_failed = 2131296288;

	}

	public static final class layout {
		public static final int about = 2130903040;
		public static final int address_list_item = 2130903041;
		public static final int advancedfun = 2130903042;
		public static final int advancedfunitem = 2130903043;

		public static final int banner_view = 2130903044;

		/***
		 * 底部
		 */
		public static final int bottom_tab = 2130903045;
		public static final int bottomtabbar = 2130903046;
		public static final int buyinfo_list_item = 2130903047;
		public static final int case_item_layout = 2130903048;
		public static final int cata_product_list_item = 2130903049;
		public static final int comment_item = 2130903050;
		public static final int common_grid_picture_item = 2130903051;

		/**
		 * listview的item
		 */
		public static final int common_list_item = 2130903052;
		public static final int common_list_item_no_pic = 2130903053;
		public static final int common_list_item_with_line = 2130903054;
		public static final int common_list_picture_item = 2130903055;
		public static final int common_no_scollview_layout = 2130903056;
		public static final int common_scollview_layout = 2130903057;
		public static final int common_scollview_viewpager_home_layout = 2130903058;
		public static final int common_scollview_viewpager_layout = 2130903059;
		public static final int company_detail = 2130903060;
		public static final int create_order = 2130903061;
		public static final int evaluate = 2130903062;
		public static final int fragment_tab_root = 2130903063;
		public static final int fragmentact_bottombar = 2130903064;
		public static final int grid_item_layout = 2130903065;
		public static final int gridview_item10004 = 2130903066;
		public static final int gridview_item10005 = 2130903067;
		public static final int gridview_item10012 = 2130903068;
		public static final int gridview_item10020 = 2130903069;
		public static final int honecase_item_layout = 2130903070;
		public static final int ind_custom_text_view = 2130903071;
		public static final int ind_map = 2130903072;
		public static final int ind_pop = 2130903073;

		public static final int job_detail = 2130903074;
		public static final int job_list_item = 2130903075;
		public static final int layout_bottombar = 2130903076;
		public static final int layout_comment = 2130903077;
		public static final int layout_common_list = 2130903078;
		public static final int layout_common_push_list = 2130903079;
		public static final int layout_countrycode = 2130903080;
		public static final int layout_gallery = 2130903081;
		public static final int layout_grid = 2130903082;
		public static final int layout_homecase10000 = 2130903083;
		public static final int layout_homecase10002 = 2130903084;
		public static final int layout_homecase10003 = 2130903085;
		public static final int layout_homecase10004 = 2130903086;
		public static final int layout_homecase1001 = 2130903087;
		
		
		/**
		 * 行业动态
		 */
		public static final int layout_homecase1002 = 2130903088;
		
		/**
		 * 供求市场
		 */
		public static final int layout_homecase1003 = 2130903089;
		public static final int layout_homecase1004 = 2130903090;
		public static final int layout_homecase1005 = 2130903091;
		public static final int layout_homecase1021 = 2130903092;
		public static final int layout_item_countrycode = 2130903093;
		public static final int layout_liuyan = 2130903094;
		public static final int layout_login = 2130903095;
		public static final int layout_product_list = 2130903096;
		public static final int layout_push_listview_header = 2130903097;
		public static final int layout_radiogroup = 2130903098;
		public static final int layout_reg = 2130903099;
		public static final int layout_reg_2 = 2130903100;
		public static final int layout_reg_3 = 2130903101;
		public static final int layout_reg_4 = 2130903102;
		public static final int layout_reg_5 = 2130903103;
		public static final int layout_reg_main = 2130903104;
		public static final int layout_searchbar = 2130903105;
		public static final int layout_searchbar_2 = 2130903106;
		public static final int layout_shake = 2130903107;
		public static final int layout_showcase = 2130903108;
		public static final int layout_topbar_1 = 2130903109;
		public static final int left = 2130903110;
		public static final int list_empty_header = 2130903111;
		public static final int listview = 2130903112;
		public static final int listview_radiobutton = 2130903113;
		public static final int listview_search = 2130903114;
		public static final int loading_layout = 2130903115;
		public static final int lx_progressdialog = 2130903116;
		public static final int main = 2130903117;
		public static final int market_list_item = 2130903118;
		public static final int msg_setting_item = 2130903119;
		public static final int my_detail = 2130903120;
		public static final int mynoscrollgrid_item = 2130903121;
		public static final int newaddress = 2130903122;
		public static final int news_cata_list_item = 2130903123;
		public static final int news_detail = 2130903124;
		public static final int news_detail_more = 2130903125;
		public static final int order_detail = 2130903126;
		public static final int order_list_item = 2130903127;
		public static final int order_product_list_item = 2130903128;
		public static final int order_success = 2130903129;
		public static final int produce_detail = 2130903130;
		public static final int produce_detail_no_bottombar = 2130903131;
		public static final int product_comment = 2130903132;
		public static final int product_detail = 2130903133;
		public static final int product_list = 2130903134;
		public static final int right = 2130903135;
		public static final int search_list_item = 2130903136;
		public static final int seemorelayout = 2130903137;
		public static final int shakelistlayout = 2130903138;
		public static final int shop_cart = 2130903139;
		public static final int shop_cart_item = 2130903140;
		public static final int showorder_comment = 2130903141;
		public static final int showorder_list_item = 2130903142;
		public static final int slidingnews = 2130903143;
		public static final int softupdate_progress = 2130903144;
		public static final int sort_list_item = 2130903145;
		public static final int test_bottom = 2130903146;
		public static final int view_paper = 2130903147;
		public static final int view_paper2 = 2130903148;
		public static final int view_paper3 = 2130903149;
		public static final int web_layout = 2130903150;

	}

	public static final class integer {
		public static final int default_circle_indicator_orientation = 2131165184;
	}

	public static final class id {
		public static final int EditText_Search = 2131427551;
		public static final int Icusor = 2131427546;
		public static final int MenuImage = 2131427346;
		public static final int adMenuId = 2131427347;
		public static final int adMenuImage = 2131427348;
		public static final int ad_advpager = 2131427352;
		public static final int addlayout = 2131427497;
		public static final int address = 2131427339;
		public static final int address_ = 2131427338;
		public static final int advancedFunList = 2131427342;
		public static final int agreeFrame = 2131427529;
		public static final int agree_checkbox = 2131427530;
		public static final int agree_text = 2131427531;
		public static final int all_order = 2131427601;
		public static final int all_order_empty = 2131427602;
		public static final int appRating = 2131427641;
		public static final int bg_cursor = 2131427547;
		public static final int biaojia = 2131427635;
		public static final int bottom_layout = 2131427358;
		public static final int bottom_tab = 2131427354;
		public static final int bottombar = 2131427428;
		public static final int btn_del_search = 2131427552;
		public static final int button = 2131427647;
		public static final int button1 = 2131427544;
		public static final int button2 = 2131427545;
		public static final int button_image1 = 2131427563;
		public static final int button_image2 = 2131427568;
		public static final int button_image3 = 2131427573;
		public static final int cancelBtn = 2131427554;
		public static final int car = 2131427644;
		public static final int caseGoodsList1 = 2131427480;
		public static final int caseGoodsList2 = 2131427483;
		public static final int case_title = 2131427439;
		public static final int case_title1 = 2131427478;
		public static final int case_title2 = 2131427481;
		public static final int case_title_show1 = 2131427479;
		public static final int case_title_show2 = 2131427482;
		public static final int checkCode = 2131427511;
		public static final int checkCodeFrame = 2131427508;
		public static final int cloud_top_left_botton1 = 2131427562;
		public static final int cloud_top_left_second_botton = 2131427567;
		public static final int cloud_top_line = 2131427560;
		public static final int cloud_top_right_botton1 = 2131427572;
		public static final int cloud_top_right_progressBar = 2131427571;
		public static final int cloud_top_text1 = 2131427564;
		public static final int collect = 2131427642;
		public static final int collect_list = 2131427459;
		public static final int comment = 2131427372;
		public static final int commentButton = 2131427675;
		public static final int comment_ = 2131427674;
		public static final int commit = 2131427458;
		public static final int common = 2131427395;
		public static final int companyName = 2131427391;
		public static final int company_detail = 2131427392;
		public static final int company_hangye = 2131427451;
		public static final int company_jieshao = 2131427454;
		public static final int company_xinzi = 2131427453;
		public static final int company_zhiwei = 2131427452;
		public static final int companyposition = 2131427636;
		public static final int companyposition_ = 2131427637;
		public static final int contact_people = 2131427393;
		public static final int contact_phone = 2131427394;
		public static final int container = 2131427384;
		public static final int createOrder = 2131427419;
		public static final int createTime = 2131427373;
		public static final int description = 2131427620;
		public static final int detail = 2131427626;
		public static final int dialogText = 2131427460;
		public static final int dialog_text = 2131427586;
		public static final int discount_price = 2131427618;
		public static final int div_view = 2131427506;
		public static final int divderLine = 2131427351;
		public static final int divider_line = 2131427365;
		public static final int divider_line1 = 2131427520;
		public static final int divider_line2 = 2131427610;
		public static final int divider_line3 = 2131427613;
		public static final int divider_line_v = 2131427381;
		public static final int editFrame = 2131427504;
		public static final int emaillayout = 2131427498;
		public static final int emptyLayout = 2131427575;
		public static final int emptyimgview = 2131427576;
		public static final int entranceActivity_bgId = 2131427587;
		public static final int evaluate = 2131427638;
		public static final int evaluate1 = 2131427640;
		public static final int evaluate_ = 2131427639;
		public static final int fast_position = 2131427463;
		public static final int fav_name = 2131427537;
		public static final int fl_tixang = 2131427340;
		public static final int forgetPassword = 2131427513;
		public static final int fragment = 2131427427;
		public static final int frameLayout1 = 2131427561;
		public static final int fregmentFrame = 2131427548;
		public static final int fun_arrow = 2131427349;
		public static final int getRegCode = 2131427536;
		public static final int goodsBrif = 2131427433;
		public static final int goodsImg = 2131427617;
		public static final int goodsImg_out = 2131427616;
		public static final int goodsPrice = 2131427434;
		public static final int goods_container = 2131427468;
		public static final int goods_list = 2131427665;
		public static final int goodssumm = 2131427432;
		public static final int head_arrowImageView = 2131427515;
		public static final int head_contentLayout = 2131427514;
		public static final int head_lastUpdatedTextView = 2131427518;
		public static final int head_line = 2131427627;
		public static final int head_progressBar = 2131427516;
		public static final int head_tipsTextView = 2131427517;
		public static final int high = 2131427422;
		public static final int highpro = 2131427423;
		public static final int hint = 2131427533;
		public static final int hint_text = 2131427539;
		public static final int horizontalScrollView = 2131427519;
		public static final int image = 2131427596;
		public static final int imageDetail = 2131427359;
		public static final int imageDetail1 = 2131427376;
		public static final int imageView1 = 2131427685;
		public static final int img = 2131427555;
		public static final int img_cart_jiesuan = 2131427662;
		public static final int img_cart_set = 2131427663;
		public static final int img_cart_set2 = 2131427661;
		public static final int interest = 2131427614;
		public static final int interestScrollView = 2131427615;
		public static final int interviewDetails_Images = 2131427329;
		public static final int interviewDetails_SmallTextId = 2131427330;
		public static final int itemLayout = 2131427345;
		public static final int layout_cancel = 2131427553;
		public static final int layout_paper = 2131427684;
		public static final int left = 2131427385;
		public static final int left_pic = 2131427464;
		public static final int line = 2131427414;
		public static final int line1 = 2131427633;
		public static final int line2 = 2131427680;
		public static final int linear = 2131427374;
		public static final int linear1 = 2131427375;
		public static final int linearLayout1 = 2131427332;
		public static final int linearLayout2 = 2131427406;
		public static final int linearLayout3 = 2131427409;
		public static final int linearLayout4 = 2131427412;
		public static final int linearLayout5 = 2131427403;
		public static final int lineartime = 2131427378;
		public static final int list = 2131427461;
		public static final int listView_cart = 2131427660;
		public static final int listview = 2131427656;
		public static final int ll_des = 2131427657;
		public static final int loadView = 2131427331;
		public static final int load_image = 2131427580;
		public static final int load_image_no = 2131427581;
		public static final int load_no_network = 2131427582;
		public static final int load_progressBar = 2131427579;
		public static final int loading = 2131427343;
		public static final int login = 2131427512;
		public static final int loginDlgLayout = 2131427491;
		public static final int loginFrame = 2131427503;
		public static final int logisticsWay = 2131427411;
		public static final int logisticsWay_ = 2131427410;
		public static final int logo = 2131427588;
		public static final int low = 2131427425;
		public static final int lowpro = 2131427426;
		public static final int ly_context = 2131427496;
		public static final int ly_email = 2131427499;
		public static final int ly_name = 2131427492;
		public static final int ly_qq = 2131427501;
		public static final int ly_sex = 2131427494;
		public static final int ly_tel = 2131427495;
		public static final int main = 2131427383;
		public static final int main_desc = 2131427369;
		public static final int main_image01 = 2131427367;
		public static final int main_layout1 = 2131427366;
		public static final int main_radio = 2131427455;
		public static final int main_text = 2131427368;
		public static final int mapView = 2131427445;
		public static final int mid_rel = 2131427469;
		public static final int middle = 2131427386;
		public static final int middle_line = 2131427628;
		public static final int middlepro = 2131427424;
		public static final int modular1 = 2131427473;
		public static final int modular2 = 2131427474;
		public static final int modular3 = 2131427475;
		public static final int modular4 = 2131427476;
		public static final int modular_group = 2131427472;
		public static final int money = 2131427397;
		public static final int money_ = 2131427396;
		public static final int msg = 2131427590;
		public static final int msgAdMenuId = 2131427592;
		public static final int msgAdMenuImage = 2131427593;
		public static final int msgCheckBox = 2131427594;
		public static final int msgMenuImage = 2131427591;
		public static final int myCollect = 2131427608;
		public static final int myCollect_num = 2131427609;
		public static final int myCollectlayout = 2131427607;
		public static final int myComment = 2131427612;
		public static final int myCommentlayout = 2131427611;
		public static final int myGridView = 2131427471;
		public static final int myListView = 2131427484;
		public static final int myScrollView = 2131427467;
		public static final int myWebView = 2131427686;
		public static final int my_img = 2131427430;
		public static final int my_price = 2131427431;
		public static final int my_title = 2131427436;
		public static final int my_title_up = 2131427435;
		public static final int mycomment = 2131427456;
		public static final int myimage = 2131427509;
		public static final int myprogressbar = 2131427510;
		public static final int myratingbar = 2131427371;
		public static final int name = 2131427334;
		public static final int name_ = 2131427333;
		public static final int need_pay = 2131427598;
		public static final int need_pay_empty = 2131427599;
		public static final int newAdd = 2131427404;
		public static final int newMessageCount = 2131427565;
		public static final int new_num = 2131427350;
		public static final int no_cart = 2131427664;
		public static final int num = 2131427390;
		public static final int num_ = 2131427634;
		public static final int number = 2131427653;
		public static final int numtext = 2131427670;
		public static final int orderNo = 2131427629;
		public static final int orderNo_ = 2131427401;
		public static final int orderStatus = 2131427399;
		public static final int orderStatus_ = 2131427398;
		public static final int original_price = 2131427619;
		public static final int pagertextliner = 2131427382;
		public static final int password = 2131427507;
		public static final int pay = 2131427400;
		public static final int payway = 2131427408;
		public static final int payway_ = 2131427407;
		public static final int percent = 2131427420;
		public static final int phone = 2131427337;
		public static final int phone_ = 2131427336;
		public static final int popdown = 2131427443;
		public static final int popinfo = 2131427441;
		public static final int popleft = 2131427440;
		public static final int popright = 2131427444;
		public static final int praise = 2131427421;
		public static final int price = 2131427362;
		public static final int price_add = 2131427646;
		public static final int price_jia = 2131427672;
		public static final int price_jian = 2131427671;
		public static final int price_minus = 2131427645;
		public static final int productDesc = 2131427652;
		public static final int productImg = 2131427631;
		public static final int productNum = 2131427649;
		public static final int productNum_ = 2131427648;
		public static final int productPrice = 2131427651;
		public static final int productPrice_ = 2131427650;
		public static final int productScroll = 2131427632;
		public static final int product_img = 2131427676;
		public static final int products = 2131427402;
		public static final int progressBar = 2131427589;
		public static final int progressBar1 = 2131427344;
		public static final int progressbar = 2131427585;
		public static final int qqlayout = 2131427500;
		public static final int r_f = 2131427570;
		public static final int radioButton1 = 2131427521;
		public static final int radioButton2 = 2131427522;
		public static final int radioButton3 = 2131427523;
		public static final int radioButton4 = 2131427524;
		public static final int radioButton5 = 2131427525;
		public static final int radioButton6 = 2131427526;
		public static final int radioGroup = 2131427577;
		public static final int re_address = 2131427622;
		public static final int re_name = 2131427621;
		public static final int re_phone = 2131427624;
		public static final int re_zonecode = 2131427623;
		public static final int receipt_ = 2131427413;
		public static final int receipt_title = 2131427416;
		public static final int receipt_title_ = 2131427415;
		public static final int receipt_type = 2131427418;
		public static final int receipt_type_ = 2131427417;
		public static final int regComplete = 2131427535;
		public static final int reg_email = 2131427540;
		public static final int reg_name = 2131427541;
		public static final int reg_password = 2131427542;
		public static final int rel_container = 2131427438;
		public static final int rel_img = 2131427429;
		public static final int rela_img = 2131427437;
		public static final int relativeLayout = 2131427595;
		public static final int remain = 2131427457;
		public static final int restaurant_address_textview = 2131427449;
		public static final int restaurant_img = 2131427447;
		public static final int restaurant_imgbtn = 2131427450;
		public static final int restaurant_linearlayout = 2131427446;
		public static final int restaurant_name_textview = 2131427448;
		public static final int result_info = 2131427584;
		public static final int retry = 2131427583;
		public static final int right = 2131427387;
		public static final int right_pic = 2131427470;
		public static final int right_rel = 2131427465;
		public static final int rl_dirg = 2131427574;
		public static final int save_address = 2131427625;
		public static final int score = 2131427597;
		public static final int score_ = 2131427673;
		public static final int search = 2131427569;
		public static final int searchText = 2131427566;
		public static final int search_layout = 2131427549;
		public static final int search_wrapper = 2131427550;
		public static final int section = 2131427487;
		public static final int seeMoreText = 2131427654;
		public static final int seeMore_progressBar = 2131427655;
		public static final int segment_control = 2131427543;
		public static final int setctionText = 2131427488;
		public static final int sexlayout = 2131427493;
		public static final int share = 2131427643;
		public static final int shop = 2131427363;
		public static final int shop_cart_del = 2131427666;
		public static final int shop_cart_image = 2131427667;
		public static final int shop_cart_name = 2131427668;
		public static final int shop_cart_number = 2131427658;
		public static final int shop_cart_price = 2131427669;
		public static final int shop_cart_sum = 2131427659;
		public static final int shopname = 2131427364;
		public static final int shopnews = 2131427605;
		public static final int shopnews_num = 2131427606;
		public static final int shopnewslayout = 2131427604;
		public static final int showCaseGroup = 2131427557;
		public static final int showCaseGroup_down = 2131427559;
		public static final int showCaseGroup_up = 2131427558;
		public static final int showCaseList = 2131427477;
		public static final int showcaseTitle = 2131427466;
		public static final int sideBar = 2131427462;
		public static final int space = 2131427485;
		public static final int space1 = 2131427486;
		public static final int success_img = 2131427538;
		public static final int sumnum = 2131427388;
		public static final int sumnum1 = 2131427389;
		public static final int tab_icon = 2131427355;
		public static final int tab_new = 2131427357;
		public static final int tab_text = 2131427356;
		public static final int textDetail = 2131427361;
		public static final int textView = 2131427379;
		public static final int textView1 = 2131427489;
		public static final int textView2 = 2131427490;
		public static final int text_indicate = 2131427556;
		public static final int textcache = 2131427442;
		public static final int time = 2131427380;
		public static final int time_ = 2131427630;
		public static final int title = 2131427360;
		public static final int title1 = 2131427377;
		public static final int title2 = 2131427677;
		public static final int title3 = 2131427678;
		public static final int title4 = 2131427679;
		public static final int title5 = 2131427681;
		public static final int title6 = 2131427682;
		public static final int topbar = 2131427328;
		public static final int triangle = 2131427335;
		public static final int triangle1 = 2131427405;
		public static final int update_progress = 2131427683;
		public static final int userButton = 2131427502;
		public static final int userMobile = 2131427527;
		public static final int userName = 2131427370;
		public static final int userPwd = 2131427528;
		public static final int userReg = 2131427532;
		public static final int userRegCode = 2131427534;
		public static final int user_alloder = 2131427603;
		public static final int user_needPay = 2131427600;
		public static final int username = 2131427505;
		public static final int versionid = 2131427341;
		public static final int viewGroup = 2131427353;
		public static final int view_loading = 2131427578;
	}

	public static final class drawable {
		public static final int back = 2130837504;
		public static final int banner_dian_blur = 2130837505;
		public static final int banner_dian_focus = 2130837506;
		public static final int bar_color = 2130837507;
		public static final int bg = 2130837508;
		public static final int bg_bottom = 2130837509;
		public static final int bg_contact_search_background = 2130837510;
		public static final int bg_contact_search_edittext_2 = 2130837511;
		public static final int bg_dialogtext = 2130837512;
		public static final int bg_div_view = 2130837513;
		public static final int bg_footer_default = 2130837514;
		public static final int bg_header = 2130837515;
		public static final int bg_login_edit = 2130837516;
		public static final int bg_slide = 2130837517;
		public static final int bigstar = 2130837518;
		public static final int bigstar_active = 2130837519;
		public static final int black = 2130837520;
		public static final int btn_del_search = 2130837521;
		public static final int btn_del_search_normal = 2130837522;
		public static final int btn_del_search_pressed = 2130837523;
		public static final int btn_login = 2130837524;
		public static final int btn_login_enable = 2130837525;
		public static final int btn_login_nor = 2130837526;
		public static final int btn_login_pressed = 2130837527;
		public static final int btn_reg_slider1 = 2130837528;
		public static final int btn_reg_slider2 = 2130837529;
		public static final int btn_save = 2130837530;
		public static final int btn_secondary = 2130837531;
		public static final int btn_shop_del = 2130837532;
		public static final int btn_style_cancel = 2130837533;
		public static final int btn_style_cancel_normal = 2130837534;
		public static final int btn_style_cancel_pressed = 2130837535;
		public static final int button_more = 2130837536;
		public static final int car = 2130837537;
		public static final int casetile1 = 2130837538;
		public static final int casetile11 = 2130837539;
		public static final int casetile2 = 2130837540;
		public static final int casetile3 = 2130837541;
		public static final int casetile4 = 2130837542;
		public static final int cata_bg = 2130837543;
		public static final int close = 2130837544;
		public static final int collect = 2130837545;
		public static final int comment = 2130837546;
		public static final int commit_btn = 2130837547;
		public static final int contact_check_bg = 2130837548;
		public static final int contact_checked = 2130837549;
		public static final int contact_unchecked = 2130837550;
		public static final int custom_info_bubble = 2130837551;
		public static final int default_ad = 2130837552;
		public static final int default_logo = 2130837553;
		public static final int default_modular = 2130837554;
		public static final int detail_item_map = 2130837555;
		public static final int dialog_failed = 2130837556;
		public static final int dialog_info = 2130837557;
		public static final int dialog_success = 2130837558;
		public static final int div_long = 2130837559;
		public static final int emptyview = 2130837560;
		public static final int emptyview_loading = 2130837561;
		public static final int full_bg = 2130837562;
		public static final int gongqiu = 2130837563;
		public static final int goodsshow_detail_bg = 2130837564;
		public static final int h_line = 2130837565;
		public static final int head_line = 2130837566;
		public static final int home = 2130837567;
		public static final int home_normal = 2130837568;
		public static final int home_selected = 2130837569;
		public static final int huangye = 2130837570;
		public static final int ic_launcher = 2130837571;
		public static final int ic_preference_first = 2130837572;
		public static final int ic_preference_first_normal = 2130837573;
		public static final int ic_preference_first_pressed = 2130837574;
		public static final int ic_preference_last = 2130837575;
		public static final int ic_preference_last_normal = 2130837576;
		public static final int ic_preference_last_pressed = 2130837577;
		public static final int ic_preference_middle = 2130837578;
		public static final int ic_preference_normal = 2130837579;
		public static final int ic_preference_one = 2130837580;
		public static final int ic_preference_one_normal = 2130837581;
		public static final int ic_preference_one_pressed = 2130837582;
		public static final int ic_preference_pressed = 2130837583;
		public static final int ic_pulltorefresh_arrow = 2130837584;
		public static final int icon = 2130837585;
		public static final int icon01 = 2130837586;
		public static final int icon02 = 2130837587;
		public static final int icon03 = 2130837588;
		public static final int icon04 = 2130837589;
		public static final int icon_geoo = 2130837590;
		public static final int info = 2130837591;
		public static final int infoicon = 2130837592;
		public static final int left_selected_bg = 2130837593;
		public static final int list_selector_blue = 2130837594;
		public static final int listbg2 = 2130837595;
		public static final int listview_diviver_line = 2130837596;
		public static final int load = 2130837597;
		public static final int load_no = 2130837598;
		public static final int loading = 2130837599;
		public static final int loading_bg = 2130837600;
		public static final int logo = 2130837601;
		public static final int menu_textbg = 2130837602;
		public static final int middle_line = 2130837603;
		public static final int modularbg = 2130837604;
		public static final int more_orders = 2130837605;
		public static final int msg_check = 2130837606;
		public static final int nav1 = 2130837607;
		public static final int nav10 = 2130837608;
		public static final int nav11 = 2130837609;
		public static final int nav12 = 2130837610;
		public static final int nav13 = 2130837611;
		public static final int nav2 = 2130837612;
		public static final int nav22 = 2130837613;
		public static final int nav3 = 2130837614;
		public static final int nav4 = 2130837615;
		public static final int nav5 = 2130837616;
		public static final int nav6 = 2130837617;
		public static final int nav7 = 2130837618;
		public static final int nav8 = 2130837619;
		public static final int nav9 = 2130837620;
		public static final int new_plan_left = 2130837621;
		public static final int new_plan_right = 2130837622;
		public static final int no_network = 2130837623;
		public static final int null_cart = 2130837624;
		public static final int num = 2130837625;
		public static final int off = 2130837626;
		public static final int on = 2130837627;
		public static final int open = 2130837628;
		public static final int p_count = 2130837629;
		public static final int p_count_new = 2130837630;
		public static final int pan = 2130837631;
		public static final int pay_bg = 2130837632;
		public static final int pay_bg_small = 2130837633;
		public static final int photo_detail_text = 2130837634;
		public static final int pic_bg = 2130837635;
		public static final int pic_big_small = 2130837636;
		public static final int position = 2130837637;
		public static final int price_add = 2130837638;
		public static final int price_minus = 2130837639;
		public static final int progress2 = 2130837640;
		public static final int progress3 = 2130837641;
		public static final int progress4 = 2130837642;
		public static final int progress_back = 2130837643;
		public static final int proloading = 2130837644;
		public static final int radio = 2130837645;
		public static final int radio_back = 2130837646;
		public static final int radio_bg = 2130837647;
		public static final int radio_nor = 2130837648;
		public static final int radio_pressed = 2130837649;
		public static final int ratingbar_big = 2130837650;
		public static final int reg_by_email_nor = 2130837651;
		public static final int reg_by_email_pressed = 2130837652;
		public static final int reg_by_phone_nor = 2130837653;
		public static final int reg_by_phone_pressed = 2130837654;
		public static final int rencai = 2130837655;
		public static final int search = 2130837656;
		public static final int search_button = 2130837657;
		public static final int search_normal = 2130837658;
		public static final int search_selected = 2130837659;
		public static final int shake_hand = 2130837660;
		public static final int share = 2130837661;
		public static final int showcase_bg = 2130837662;
		public static final int showcase_bg1 = 2130837663;
		public static final int showcase_bg2 = 2130837664;
		public static final int slider_space = 2130837665;
		public static final int slidingmenu_shadow = 2130837666;
		public static final int sort_icon_bg_click = 2130837667;
		public static final int sousuo = 2130837668;
		public static final int star0 = 2130837669;
		public static final int success = 2130837670;
		public static final int tab_check = 2130837671;
		public static final int telephone = 2130837672;
		public static final int test = 2130837673;
		public static final int tixa = 2130837674;
		public static final int tohost_home = 2130837675;
		public static final int top_back = 2130837676;
		public static final int top_cata = 2130837677;
		public static final int top_right = 2130837678;
		public static final int top_search = 2130837679;
		public static final int top_set = 2130837680;
		public static final int top_tab = 2130837681;
		public static final int transparent = 2130837682;
		public static final int triangle = 2130837683;
		public static final int user_allpay_bg = 2130837684;
		public static final int user_default_bg = 2130837685;
		public static final int user_evaluate_bg = 2130837686;
		public static final int user_favourite_bg = 2130837687;
		public static final int user_needpay_bg = 2130837688;
		public static final int user_news_bg = 2130837689;
		public static final int user_photo_bg = 2130837690;
		public static final int wane_shape = 2130837691;
		public static final int white = 2130837692;
		public static final int load1 = 2130837693;
		public static final int load2 = 2130837694;
		public static final int load3 = 2130837695;
		public static final int load4 = 2130837696;
	}

	public static final class dimen {
		public static final int default_circle_indicator_radius = 2131230720;
		public static final int default_circle_indicator_stroke_width = 2131230721;
	}

	public static final class color {
		public static final int Noteback = 2131034244;
		public static final int Text = 2131034242;
		public static final int ToDayText = 2131034243;
		public static final int bg5PG = 2131034245;
		public static final int bg_dark = 2131034187;

		/**
		 * 招聘列表的颜色
		 */
		public static final int bg_industry_person = 2131034137;

		public static final int bg_select_blue = 2131034212;
		public static final int bg_toolbar = 2131034142;
		public static final int black = 2131034135;
		public static final int blackzi = 2131034115;

		/**
		 * 基本蓝色
		 */
		public static final int blue = 2131034114;

		public static final int blue1 = 2131034206;
		public static final int blue2 = 2131034207;

		public static final int bot_layout = 2131034143;
		public static final int br0 = 2131034241;
		public static final int bule_bg = 2131034225;
		public static final int calendar_background = 2131034229;
		public static final int calendar_bg = 2131034221;
		public static final int calendar_zhe_day = 2131034231;
		public static final int checkin_item_bg1 = 2131034174;
		public static final int checkin_item_bg2 = 2131034175;
		public static final int contactDividColor = 2131034158;
		public static final int contact_detail_item_name_color = 2131034144;
		public static final int contact_detail_item_value_color = 2131034145;
		public static final int conversation_date_color = 2131034150;
		public static final int dark_white = 2131034119;
		public static final int deep_yellow = 2131034223;
		public static final int default_circle_indicator_fill_color = 2131034190;
		public static final int default_circle_indicator_page_color = 2131034191;
		public static final int default_circle_indicator_stroke_color = 2131034192;
		public static final int detail_border_color = 2131034147;
		public static final int dialogBgColor = 2131034185;
		public static final int event_center = 2131034232;
		public static final int forecast_point = 2131034240;
		public static final int frame = 2131034239;
		public static final int function_text_color = 2131034136;
		public static final int goods_color = 2131034248;

		/**
		 * 动听灰色 搜索栏 底部分割线
		 */
		public static final int gray = 2131034125;
		public static final int gray2 = 2131034164;
		public static final int gray3 = 2131034127;
		public static final int gray4 = 2131034128;
		public static final int gray_dial = 2131034133;
		public static final int green1 = 2131034210;
		public static final int green2 = 2131034211;
		public static final int grep_white = 2131034155;
		public static final int head_div = 2131034132;
		public static final int head_tips = 2131034116;
		public static final int hint_info_around = 2131034113;
		public static final int im_bg = 2131034159;
		public static final int indus_text_color = 2131034130;
		public static final int indus_toptitle = 2131034172;
		public static final int indus_toptitle_sel = 2131034173;
		public static final int invite_local_person_text_color = 2131034163;
		public static final int item_shout_comment_bacgroud = 2131034228;
		public static final int leftmenucheck = 2131034188;
		public static final int light_gray_bg = 2131034226;
		public static final int light_yellow = 2131034224;
		public static final int linkcolor = 2131034121;
		public static final int list_color = 2131034122;
		public static final int list_divide_color = 2131034161;
		public static final int listview_diviver_color1 = 2131034213;
		public static final int listview_diviver_color2 = 2131034214;
		public static final int listview_diviver_color3 = 2131034215;
		public static final int listview_diviver_color4 = 2131034216;
		public static final int listview_diviver_color5 = 2131034217;
		public static final int listview_diviver_color6 = 2131034218;
		public static final int local_name = 2131034220;
		public static final int maintab_uncheck_text_color = 2131034146;
		public static final int map_contact_name_color = 2131034160;
		public static final int message_new = 2131034162;
		public static final int message_text_checked = 2131034184;
		public static final int message_text_unchecked = 2131034183;
		public static final int moresearch = 2131034140;
		public static final int nameColor = 2131034139;
		public static final int news_blue = 2131034256;
		public static final int news_green = 2131034254;
		public static final int news_orange = 2131034255;
		public static final int news_violet = 2131034253;
		public static final int news_yellow = 2131034257;
		public static final int noMonth = 2131034233;
		public static final int notsend = 2131034126;
		public static final int nullColor = 2131034117;
		public static final int numberCount = 2131034138;
		public static final int orange = 2131034124;
		public static final int org_name = 2131034219;
		public static final int otherc = 2131034120;
		public static final int person_text_color = 2131034131;
		public static final int possible_result_points = 2131034201;
		public static final int rd_name_text = 2131034247;
		public static final int red = 2131034178;

		/**
		 * 错误颜色
		 */
		public static final int red1 = 2131034208;
		public static final int red2 = 2131034209;
		public static final int redirect_background = 2131034180;
		public static final int result_view = 2131034202;
		public static final int selection = 2131034230;
		public static final int shout_bg = 2131034134;
		public static final int shout_comment_layout_normal = 2131034182;
		public static final int shout_comment_layout_pressed = 2131034181;
		public static final int shout_div = 2131034141;
		public static final int shout_forward_textgray = 2131034157;
		public static final int shout_info_around = 2131034154;
		public static final int size_color = 2131034246;
		public static final int space_default_text = 2131034179;
		public static final int space_text_color = 2131034129;
		public static final int st_content_color = 2131034168;
		public static final int st_from_color = 2131034169;
		public static final int st_name_color = 2131034167;

		/***
		 * 标题背景色
		 */
		public static final int tabDark = 2131034250;
		public static final int tabMedium = 2131034249;
		public static final int tabTransparent = 2131034251;
		public static final int tab_gray = 2131034189;
		public static final int tempColor = 2131034238;
		public static final int textLinkColor = 2131034186;
		public static final int text_6 = 2131034236;
		public static final int text_7 = 2131034237;
		public static final int text_color_gray = 2131034165;

		/**
		 * 基本字体颜色
		 */
		public static final int text_content_color = 2131034170;
		public static final int text_hint = 2131034156;
		public static final int text_name_color = 2131034166;
		public static final int text_redirect_color = 2131034171;
		public static final int time_axis = 2131034176;
		public static final int time_axis_text = 2131034177;
		public static final int title_text_6 = 2131034234;
		public static final int title_text_7 = 2131034235;
		public static final int top_color = 2131034149;
		public static final int topbar_color = 2131034252;

		/**
		 * 透明 
		 */
		public static final int transparent = 2131034148;
		public static final int ttt = 2131034112;
		public static final int typeface_color_black = 2131034222;
		public static final int typeface_color_gray = 2131034227;
		public static final int viewfinder_frame = 2131034203;
		public static final int viewfinder_laser = 2131034204;
		public static final int viewfinder_mask = 2131034205;
		public static final int vpi__background_holo_dark = 2131034193;
		public static final int vpi__background_holo_light = 2131034194;
		public static final int vpi__bright_foreground_disabled_holo_dark = 2131034197;
		public static final int vpi__bright_foreground_disabled_holo_light = 2131034198;
		public static final int vpi__bright_foreground_holo_dark = 2131034195;
		public static final int vpi__bright_foreground_holo_light = 2131034196;
		public static final int vpi__bright_foreground_inverse_holo_dark = 2131034199;
		public static final int vpi__bright_foreground_inverse_holo_light = 2131034200;
		public static final int weibo_comment_color = 2131034151;
		public static final int weibo_new_time_color = 2131034153;
		public static final int weibo_resuorce_color = 2131034152;
		public static final int white = 2131034118;
		public static final int yellow = 2131034123;
	}

	public static final class bool {
		public static final int default_circle_indicator_centered = 2131099648;
		public static final int default_circle_indicator_snap = 2131099649;
	}

	public static final class attr {
	}

	public static final class anim {
		public static final int accelerate_interpolator = 2130968576;
		public static final int decelerate_interpolator = 2130968577;
		public static final int dialog_enter = 2130968578;
		public static final int dialog_exit = 2130968579;
	}
}
