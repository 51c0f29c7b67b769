/*
 * Constants that the rest of the app reads by name: H5 page addresses, a protocol title, and the
 * version numbers and folder paths of the storage layout. It also holds the entity classes of the
 * database tables, the EventBus message strings, a topic type, and a few mutable static flags that
 * the screens share. The nested classes only group the values and hold no logic, and every path is
 * built once when its class is first loaded.
 */
package com.vallador.engine;

import android.os.Environment;

import com.vallador.BuildConfig;
import com.vallador.db.immodel.Message;
import com.vallador.model.ArticleReviewBean;
import com.vallador.model.Care;
import com.vallador.model.Customer;
import com.vallador.model.DictItem;
import com.vallador.model.EAidAd;
import com.vallador.model.EArticle;
import com.vallador.model.MessageBean;
import com.vallador.model.TestBean;
import com.vallador.model.ValladorCheckBean;
import com.vallador.model.ValladorLogisticsBean;
import com.vallador.model.ValladorLogisticsDetailsBean;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorPatchBean;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;

/**
 * The app's constants: system parameters (version, folders), the database tables, the EventBus
 * messages and the H5 pages.
 */
public class AppConstans {

    /** 我的兑换券 H5 (test server; the release build uses its own address). */
    public static final String COUPON_MY_VOUCHER_H5 = "https://h5-test.shop.example/pages/astsApp/coupon/myVoucher";
    /** 福利中心 H5, used when the server sends no address. */
    public static final String WELFARE_CENTER_H5 = "https://h5-main.shop.example/pages/astsApp/welfare/center";
    /** 新政策签约 H5 */
    public static final String NEW_SIGN_H5 = "https://h5-main.shop.example/pages/astsApp/sign/newPolicy";
    /**
     * The test-server counterpart of NEW_SIGN_H5: the same page path on the test host.
     */
    public static final String NEW_SIGN_H5_TEST = "https://h5-test.shop.example/pages/astsApp/sign/newPolicy";
    /** 调拨协议 */
    public static final String ALLOCTAGREMENT = "库存调拨协议";

    /**
     * Version values are copied from BuildConfig at build time. The two update fields are mutable
     * statics that any code may change, and every reader sees the change for the rest of the
     * process.
     */
    public static class SystemParams {
        /** 版本名，随请求头 version 发送 */
        public static final String VALLADOR_SYSTEM_VERSION = BuildConfig.VERSION_NAME;
        /** 版本号：版本名去掉点 */
        public static final int VALLADOR_SYSTEM_VERSION_CODE = BuildConfig.VERSION_CODE;
        /** 0: 增量更新，其它: 整包更新（服务器下发） */
        public static int VALLADOR_VERSION_UPDATE_TYPE = 0;
        /**
         * Starts false for each process and is never saved, so it holds only what was found during
         * the current run.
         */
        public static boolean HAVE_NEW_VERSION = false;

        /** 根目录 */
        public static final String VALLADOR_PROJECT_DIR = Environment.getExternalStorageDirectory().getPath() + "/vallador";
        /**
         * Each folder is built by joining onto another. For example, VALLADOR_DOWNLOAD_CACHE is
         * the external storage root plus "/vallador/download/cache". These are only strings:
         * nothing in this class creates the folders.
         */
        public static final String VALLADOR_DOWNLOAD = VALLADOR_PROJECT_DIR + "/download";
        /**
         * Nested under VALLADOR_DOWNLOAD, so changing the download folder moves this cache folder
         * as well.
         */
        public static final String VALLADOR_DOWNLOAD_CACHE = VALLADOR_DOWNLOAD + "/cache";
        /**
         * A different folder from VALLADOR_DOWNLOAD_CACHE: this one sits directly under the
         * project root.
         */
        public static final String VALLADOR_PROJECT_CACHE_DIR = VALLADOR_PROJECT_DIR + "/cache";
        /**
         * Like the folders above, it is resolved from external storage once, when SystemParams is
         * loaded, and is not read again.
         */
        public static final String VALLADOR_PROJECT_CRASH_DIR = VALLADOR_PROJECT_DIR + "/crash";
        /**
         * The capital "I" is part of the path, and on a case-sensitive file system it names a
         * different folder from "image".
         */
        public static final String VALLADOR_PROJECT_IMG_DIR = VALLADOR_PROJECT_DIR + "/Image";
        /** 保存图片的目录 */
        public static final String VALLADOR_IMAGE_SAVE = Environment.getExternalStorageDirectory().getPath() + "/DCIM/vallador";
    }

    /**
     * Every class in clazz2 also appears in clazz, so a new table of cached data must be added to
     * both arrays. A class listed only in clazz2 would be cleared but would have no table created
     * for it.
     */
    public static class DBTables {
        /** 全部表（DBHelper 建表） */
        public static final Class<?>[] clazz = {ValladorUserBean.class, ValladorCheckBean.class,
                ValladorMciroBean.class, ValladorReceiptAddrBean.class, Customer.class, Care.class,
                DictItem.class, EArticle.class, ArticleReviewBean.class, EAidAd.class, MessageBean.class,
                Message.class, ValladorLogisticsBean.class, ValladorLogisticsDetailsBean.class,
                ValladorPatchBean.class, ValladorProductBean.class, TestBean.class};
        /** 缓存的业务数据（登录和清空缓存时清掉；账号、广告和补丁信息不在其中） */
        public static final Class<?>[] clazz2 = {ValladorMciroBean.class, ValladorReceiptAddrBean.class,
                Customer.class, Care.class, DictItem.class, EArticle.class, ArticleReviewBean.class,
                MessageBean.class, Message.class, ValladorLogisticsBean.class,
                ValladorLogisticsDetailsBean.class, ValladorProductBean.class, TestBean.class};
    }

    /** EventBus 消息 */
    public static class EventBusMsg {
        /**
         * Each value is the text of one message, so no two constants may share a value, or their
         * messages could not be told apart. Renaming a constant keeps the message, but changing
         * its value changes the message itself.
         */
        public static final String REFRESH_ORDER_LIST = "refresh_order_list";
        public static final String REFRESH_STOCK_DATA = "refresh_stock_data";
        public static final String REFRESH_WALLET_DATA = "refresh_wallet_data";
        public static final String REFRESH_INDEX_PAGE = "refresh_index_page";
        public static final String REFRESH_INVENTORY_INDEX_DATA = "refresh_inventory_index_data";
        public static final String REFRESH_RETURN_BOND_DATA = "refresh_return_bond_data";
        public static final String REFRESH_EXCHANGE_PRODUCT_MY_APPLY_DATA = "refresh_exchange_product_my_apply_data";
        public static final String REFRESH_EXCHANGE_PRODUCT_MY_CHECK_DATA = "refresh_exchange_product_my_check_data";
        /**
         * The value's spelling is the message text itself, so it must stay exactly as it is.
         */
        public static final String REFRESH_DILIVERY_FIALED_COUNT = "refresh_dilivery_fialed_count";
        public static final String REFRESH_COUNPON_LIST = "refresh_counpon_list";
        public static final String APPLYINVOICE_SUCCESS = "applyinvoice_success";
        public static final String SET_DEFAULT_ADDR_SUCCESS = "set_default_addr_success";
    }

    /** 专题类型 */
    public static class TopicType {
        /**
         * The value is the same as the constant's name.
         */
        public static final String DEPOSIT = "DEPOSIT";
    }

    /**
     * isReEnter is a mutable static that lasts for the whole process, so whoever sets it to true
     * is also the one who must set it back.
     */
    public static class MyUse {
        /** 扫码完成页返回扫码页时为 true */
        public static boolean isReEnter = false;
    }
}
