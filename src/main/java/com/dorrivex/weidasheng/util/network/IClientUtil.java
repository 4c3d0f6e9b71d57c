/*
 * Wraps many server endpoints as one method each, turning typed arguments into a request map and
 * sending it through a single OKClient. Each request method builds a fresh HashMap, fills it with
 * form keys (sometimes with fixed extras such as page sizes, a flavor string or
 * MyApp.ANDROID_SIGN) and passes it, with a path such as App/User/userIndex and the caller's
 * ICallback, to OKClient.post. The methods return nothing, so any response reaches the caller only
 * through that callback. The four download methods skip the map and hand a URL or bean plus an
 * IDownloadListener straight to OKClient. setDialog and setToast forward flags to the one OKClient
 * this instance owns, and return this so they can be chained before a request.
 */
package com.dorrivex.weidasheng.util.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.FontBean;
import com.dorrivex.weidasheng.bean.SocialiteBean;
import com.dorrivex.weidasheng.util.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state of its own: every method builds its map locally, so calls never share
 * parameters through this object, and only the OKClient is shared between them.
 */
public class IClientUtil {

    /**
     * Hands the flag to this instance's own OKClient and returns this, so a call can be chained,
     * e.g. new IClientUtil(ctx).setDialog(false).userIndex(cb).
     */
    public IClientUtil setDialog(boolean isDialog) {
        client.setDialog(isDialog);
        return this;
    }

    /**
     * Same chaining pattern as setDialog, for the toast flag. Each IClientUtil builds its own
     * OKClient, so the flag goes only to that client and not to the clients of other IClientUtil
     * instances.
     */
    public IClientUtil setToast(boolean isToast) {
        client.setToast(isToast);
        return this;
    }

    /**
     * Assigned once in the constructor and never reassigned; every request and download method
     * goes through it.
     */
    private OKClient client;
    /**
     * Stored from the constructor; inside this class it is used only to build the OKClient.
     */
    private Context context;

    public IClientUtil(Context c) {
        this.context = c;
        // A new OKClient per IClientUtil, built from the given Context, is what makes the dialog
        // and toast flags per instance rather than global.
        client = new OKClient(context);
    }

    /**
     * 设置-检查审核状态
     */
    public void verification(ICallback iCallback) {
        // An empty map means the request carries no form fields of its own, so the path alone
        // selects the operation; the other parameterless methods follow the same pattern.
        Map<String, Object> map = new HashMap<>();
        client.post("App/Set/verification", map, iCallback);
    }

    /**
     * 获取引导页图片
     */
    public void downloadImg(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/downloadImg", map, iCallback);
    }

    /**
     * 获取引导页链接
     */
    public void downloadUrl(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/downloadUrl", map, iCallback);
    }

    /**
     * 用户中心首页
     */
    public void userIndex(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/userIndex", map, iCallback);
    }

    /**
     * 作者红包-明细
     */
    public void incomelistDetails(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/incomelistDetails", map, iCallback);
    }

    /**
     * 收藏列表
     */
    public void collectList(String type, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // No pageSize is sent here, unlike authorHomeDiy, so the page length is not chosen by the
        // client; page is autoboxed to an Integer in the map.
        map.put("type", type);
        map.put("page", page);
        client.post("App/User/collectList", map, iCallback);
    }

    /**
     * 消息列表
     */
    public void messageList(String type, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        client.post("App/User/messageList", map, iCallback);
    }

    /**
     * 更换头像
     */
    public void userHeadimgSet(String headimg, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The argument goes in under the key headimg exactly as given; this class does no upload,
        // so the caller supplies whatever value the endpoint expects.
        map.put("headimg", headimg);
        client.post("App/User/userHeadimgSet", map, iCallback);
    }

    /**
     * 编辑资料
     */
    public void userSet(String nickname, String sign, ICallback iCallback) {
        // Both keys are always put. A null nickname or sign is stored as a null map value, because
        // HashMap accepts nulls, and how that is sent is left to OKClient.post.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        // The key sign here carries the user's text from the sign parameter, not the
        // MyApp.ANDROID_SIGN value that the payment and version requests send under the same key
        // name.
        map.put("sign", sign);
        client.post("App/User/userSet", map, iCallback);
    }

    /**
     * 更换首页背景
     */
    public void userHomeimgSet(String homeimg, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("homeimg", homeimg);
        client.post("App/User/userHomeimgSet", map, iCallback);
    }

    /**
     * 提交申请
     */
    public void authorApply(String full_name, String gender, String qq, String tel, String id_number, String brief_info, String id_card_front, String id_card_back, ICallback iCallback) {
        // Each of the eight string arguments maps one to one onto a key of the same name; HashMap
        // keeps no order, so the order of the puts has no effect on the request.
        Map<String, Object> map = new HashMap<>();
        map.put("full_name", full_name);
        map.put("gender", gender);
        map.put("qq", qq);
        map.put("tel", tel);
        map.put("id_number", id_number);
        map.put("brief_info", brief_info);
        map.put("id_card_front", id_card_front);
        map.put("id_card_back", id_card_back);
        client.post("App/User/authorApply", map, iCallback);
    }

    /**
     * 作者信息
     */
    public void authorHome(String author_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        client.post("App/User/authorHome", map, iCallback);
    }

    /**
     * 作者主页DIY
     */
    public void authorHomeDiy(String author_id, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        map.put("page", page);
        // The page length is fixed at 10, so callers pass only the page number, and any caller
        // that counts items per page must assume the same 10.
        map.put("pageSize", 10);
        client.post("App/User/authorHomeDiy", map, iCallback);
    }

    /**
     * 作者主页视频
     */
    public void authorHomeVideo(String author_id, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        map.put("page", page);
        client.post("App/User/authorHomeVideo", map, iCallback);
    }

    /**
     * 相册列表
     */
    public void authorHomeAlbum(String author_id, int album_type, int page, ICallback iCallback) {
        // album_type goes in as an Integer alongside the author and page; its values are not
        // checked here.
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        map.put("album_type", album_type);
        map.put("page", page);
        client.post("App/User/authorHomeAlbum", map, iCallback);
    }

    /**
     * 相册删除
     */
    public void albumDel(String album_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("album_id", album_id);
        client.post("App/User/albumDel", map, iCallback);
    }

    /**
     * 添加相册
     */
    public void albumAdd(String content, List<String> urlList, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // Starts empty, so an empty urlList still sends the images key, with an empty string,
        // instead of leaving it out.
        String url = "";
        // Joins the list with a comma after every element except the last: [a.jpg, b.jpg, c.jpg]
        // becomes a.jpg,b.jpg,c.jpg, one element gets no comma, and a null list throws
        // NullPointerException at size().
        for (int i = 0; i < urlList.size(); i++) {
            if (i != urlList.size() - 1) {
                url += urlList.get(i) + ",";
            } else {
                url += urlList.get(i);
            }
        }
        // Logs the joined string before it is sent; the other join loops log under the same ids=>
        // prefix.
        MyLog.i("ids=> " + url);
        // The server receives the images as one comma-separated string, not as a list, unlike
        // imageMultiUpLoad which puts the List itself into the map.
        map.put("images", url);
        client.post("App/User/albumAdd", map, iCallback);
    }

    /**
     * 余额页面
     */
    public void balancePage(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Money/balancePage", map, iCallback);
    }

    /**
     * 作者模板余额页面
     */
    public void authorIncome(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/authorIncome", map, iCallback);
    }

    /**
     * 团队收益页面
     */
    public void groupIncome(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/groupIncome", map, iCallback);
    }

    /**
     * 作者模板-提现-历史记录
     */
    public void moneyAuthorHistoryList(int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        client.post("App/User/moneyAuthorHistoryList", map, iCallback);
    }

    /**
     * 充值金额
     */
    public void moneyRecharge(String money, String charge_type, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("charge_type", charge_type);
        // flavor is a fixed string; userBuy, userUpgrade and Upgrade send the same literal with
        // their payment requests.
        map.put("flavor", "qihu360");
        // MyApp.ANDROID_SIGN goes in under sign. userBuy sends flavor but no sign, while
        // userUpgrade, Upgrade and both version checks send this sign value as well.
        map.put("sign", MyApp.ANDROID_SIGN);
        client.post("App/Money/moneyRecharge", map, iCallback);
    }

    /**
     * 充值记录
     */
    public void moneyHistoryList(int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        client.post("App/User/moneyHistoryList", map, iCallback);
    }

    /**
     * 提现-银行卡-列表
     */
    public void bankCardList(ICallback iCallback) {
        // Always asks for page 1 with pageSize 100, so at most one page of 100 cards is requested;
        // the overload bankCardList(int, int) posts to the same path with caller-chosen values.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 100);
        client.post("App/User/bankCardList", map, iCallback);
    }

    /**
     * 提现-银行卡-添加
     */
    public void bankCardAdd(String card_number, String cardholder, String card_type, String card_type_item, String reserve_tel, ICallback iCallback) {
        // Five string fields map onto keys of the same name; card_type and card_type_item are
        // passed through without any check here.
        Map<String, Object> map = new HashMap<>();
        map.put("card_number", card_number);
        map.put("cardholder", cardholder);
        map.put("card_type", card_type);
        map.put("card_type_item", card_type_item);
        map.put("reserve_tel", reserve_tel);
        client.post("App/User/bankCardAdd", map, iCallback);
    }

    /**
     * 会员页面
     */
    public void vipPrice(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Money/vipPrice", map, iCallback);
    }

    /**
     * 购买会员
     */
    public void userBuy(String vip_price_id, String charge_type, ICallback iCallback) {
        // Sends the chosen price id and payment type plus the fixed flavor, but no sign, unlike
        // moneyRecharge and userUpgrade.
        Map<String, Object> map = new HashMap<>();
        map.put("vip_price_id", vip_price_id);
        map.put("charge_type", charge_type);
        map.put("flavor", "qihu360");
        client.post("App/Money/userBuy", map, iCallback);
    }

    /**
     * 升级作者
     */
    public void userUpgrade(String charge_type, ICallback iCallback) {
        // charge_type is the only caller-supplied field; flavor and sign are fixed, as in
        // moneyRecharge.
        Map<String, Object> map = new HashMap<>();
        map.put("charge_type", charge_type);
        map.put("flavor", "qihu360");
        map.put("sign", MyApp.ANDROID_SIGN);
        client.post("App/Money/userUpgrade", map, iCallback);
    }

    /**
     * 提现
     */
    public void moneyWithdraw(String money, String bankcard_id, ICallback iCallback) {
        // The same money and bankcard_id keys as groupMoneyWithdraw; only the path differs, so
        // picking the method picks which balance the request names.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("bankcard_id", bankcard_id);
        client.post("App/User/moneyWithdraw", map, iCallback);
    }

    /**
     * 团队提现
     */
    public void groupMoneyWithdraw(String money, String bankcard_id, ICallback iCallback) {
        // Identical map to moneyWithdraw, posted to App/User/groupMoneyWithdraw instead.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("bankcard_id", bankcard_id);
        client.post("App/User/groupMoneyWithdraw", map, iCallback);
    }

    /**
     * 意见反馈
     */
    public void feedbackAdd(String content, String contact_way, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("contact_way", contact_way);
        client.post("App/Set/feedbackAdd", map, iCallback);
    }

    /**
     * 协议&条款
     */
    public void agreement(String name, ICallback iCallback) {
        // name selects which agreement text is requested; it goes through unchanged, with no check
        // of its value.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        client.post("App/Set/agreement", map, iCallback);
    }

    /**
     * 推荐列表
     */
    public void recommend(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/recommend", map, iCallback);
    }

    /**
     * 帮助列表
     */
    public void helpCenterList(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Set/helpCenterList", map, iCallback);
    }

    /**
     * 帮助详情
     */
    public void helpCenterDetail(String id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        client.post("App/Set/helpCenterDetail", map, iCallback);
    }

    /**
     * 粉丝列表
     */
    public void fans(String author_id, ICallback iCallback) {
        // Page 1 with pageSize 100000 asks for the whole fan list in one request rather than
        // paging; callers cannot pick a page.
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        map.put("page", 1);
        map.put("pageSize", 100000);
        client.post("App/User/fans", map, iCallback);
    }

    /**
     * 添加相册留言
     */
    public void albumMsgAdd(String album_id, String content, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("album_id", album_id);
        map.put("content", content);
        client.post("App/User/albumMsgAdd", map, iCallback);
    }

    /**
     * 回复
     */
    public void reply(String nickname, String reply_user_id, String content, ICallback iCallback) {
        // Sends the replier's display name along with the target user id and text; nothing here
        // ties the reply to a particular album or video.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("reply_user_id", reply_user_id);
        map.put("content", content);
        client.post("App/User/reply", map, iCallback);
    }

    /**
     * 添加相册点赞
     */
    public void albumLikeAdd(String album_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("album_id", album_id);
        client.post("App/User/albumLikeAdd", map, iCallback);
    }

    /**
     * 获取短信验证码
     */
    public void phoneCode(String phone, String type, ICallback iCallback) {
        // type goes through unchanged; which values the endpoint accepts is not checked in this
        // class.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        client.post("App/Login/phoneCode", map, iCallback);
    }

    /**
     * 注册
     */
    public void register(String phone, String password, String code, String inviteCode, ICallback iCallback) {
        // This overload puts the invite code under the key invite; the three-argument overload
        // below posts to the same path without that key at all, rather than with an empty value.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("invite", inviteCode);
        client.post("App/Login/register", map, iCallback);
    }

    /**
     * 注册
     */
    public void register(String phone, String password, String code, ICallback iCallback) {
        // Same path and keys as the four-argument overload minus invite; a null inviteCode there
        // would instead put a null value under invite.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        client.post("App/Login/register", map, iCallback);
    }

    /**
     * 登录
     */
    public void login(String phone, String password, ICallback iCallback) {
        // The password goes into the map as given; no hashing or encoding is done in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        client.post("App/Login/login", map, iCallback);
    }

    /**
     * 获取背景素材
     */
    public void getBackgroundmat(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Backgroundmat/getBackgroundmat", map, iCallback);
    }

    /**
     * 注册-验证码验证
     */
    public void verifyLogin(String phone, String code, ICallback iCallback) {
        // Same phone and code keys as codeVerify; only the path differs, so the method chosen
        // decides which flow the code is checked for.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        client.post("App/Login/verifyLogin", map, iCallback);
    }

    /**
     * 忘记密码-验证码验证
     */
    public void codeVerify(String phone, String code, ICallback iCallback) {
        // Identical map to verifyLogin, posted to App/Login/codeVerify.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        client.post("App/Login/codeVerify", map, iCallback);
    }

    /**
     * 忘记密码-重置密码
     */
    public void resetPwd(String phone, String password, ICallback iCallback) {
        // Sends only phone and the new password; no verification code goes with this request.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        client.post("App/Login/resetPwd", map, iCallback);
    }

    /**
     * 修改密码
     */
    public void changePwd(String oldPassword, String password, ICallback iCallback) {
        // The map names no account, only the old and new passwords, so which user is changed is
        // not decided by any field built here.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        client.post("App/Login/changePwd", map, iCallback);
    }

    /**
     * 第三方登录
     */
    public void loginSocialite(SocialiteBean bean, ICallback iCallback) {
        // Reads four fields from the bean, so a null bean throws NullPointerException;
        // bindingSocialite sends the same four keys to a different path.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", bean.uid);
        map.put("access_token", bean.access_token);
        map.put("code", bean.code);
        map.put("type", bean.type);
        client.post("App/Login/loginSocialite", map, iCallback);
    }

    /**
     * 第三方登录-手机端新绑定方式&绑定页面
     */
    public void loginSocialitePhone(SocialiteBean bean, ICallback iCallback) {
        // Uses a different set of bean fields than loginSocialite: openid, profile data and a
        // phone plus its code, with type the only key the two share.
        Map<String, Object> map = new HashMap<>();
        map.put("openid", bean.openid);
        map.put("headimg", bean.headimg);
        map.put("nickname", bean.nickname);
        map.put("type", bean.type);
        map.put("phone", bean.phone);
        map.put("phoneCode", bean.phoneCode);
        client.post("App/Login/loginSocialitePhone", map, iCallback);
    }

    /**
     * 获取绑定状态
     */
    public void bindingStatus(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/bindingStatus", map, iCallback);
    }

    /**
     * 绑定第三方
     */
    public void bindingSocialite(SocialiteBean socialiteBean, ICallback iCallback) {
        // Same four bean fields and keys as loginSocialite, but posted to
        // App/Login/bindingSocialite.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", socialiteBean.uid);
        map.put("access_token", socialiteBean.access_token);
        map.put("code", socialiteBean.code);
        map.put("type", socialiteBean.type);
        client.post("App/Login/bindingSocialite", map, iCallback);
    }

    /**
     * 经销商升级价格
     */
    public void getDiffPriceUpgrade(String level, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // level is passed as a string and goes through unchanged.
        map.put("level", level);
        client.post("App/Upgrade/getDiffPriceUpgrade", map, iCallback);
    }

    /**
     * 经销商升级
     *
     * @param level      经销商等级
     * @param userId     id
     * @param money      钱数
     * @param chargeType 类型
     */
    public void Upgrade(String level, int userId, String money, String chargeType, ICallback iCallback) {
        // userId goes in under the key id, not user_id, and is autoboxed; flavor and sign are
        // added as in moneyRecharge.
        Map<String, Object> map = new HashMap<>();
        map.put("level", level);
        map.put("id", userId);
        map.put("money", money);
        map.put("charge_type", chargeType);
        map.put("flavor", "qihu360");
        map.put("sign", MyApp.ANDROID_SIGN);
        client.post("App/Upgrade/Upgrade", map, iCallback);
    }

    /**
     * 经销商收益
     */
    public void getAccessMoney(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/getAccessMoney", map, iCallback);
    }

    /**
     * 升级等级规则
     */
    public void getUpGradeRules(int id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // id is autoboxed to an Integer under the key id.
        map.put("id", id);
        client.post("App/Upgrade/getUpGradeRules", map, iCallback);
    }

    /**
     * 添加支付宝
     */
    public void alipayAdd(String alipayholder, String alipayNumber, ICallback iCallback) {
        // The alipayNumber parameter is sent under the snake_case key alipay_number, while
        // alipayholder keeps its own spelling.
        Map<String, Object> map = new HashMap<>();
        map.put("alipayholder", alipayholder);
        map.put("alipay_number", alipayNumber);
        client.post("App/User/alipayAdd", map, iCallback);
    }

    /**
     * 删除银行卡
     */
    public void bankCardDel(int id, ICallback iCallback) {
        // The card id is an int here, although bankCardList returns cards through a callback whose
        // ids this class never reads.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        client.post("App/User/bankCardDel", map, iCallback);
    }

    /**
     * 删除支付宝
     */
    public void alipayDel(int id, ICallback iCallback) {
        // Mirrors bankCardDel with the same id key, posted to the alipay path.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        client.post("App/User/alipayDel", map, iCallback);
    }

    /**
     * 银行卡列表（分页）
     */
    public void bankCardList(int page, int pageSize, ICallback iCallback) {
        // Caller chooses both page and pageSize; e.g. page 2 with pageSize 20 asks for the second
        // block of 20.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        client.post("App/User/bankCardList", map, iCallback);
    }

    /**
     * 支付宝列表
     */
    public void alipayList(int page, int pageSize, ICallback iCallback) {
        // Same paging keys as the paged bankCardList, posted to App/User/alipayList.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        client.post("App/User/alipayList", map, iCallback);
    }

    /**
     * 选择提现账号
     *
     * @param countType 类型
     * @param id        id
     */
    public void setAutoWithdrawAccount(String countType, String id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // countType picks the key for id: "0" sends bank_id, "1" sends alipay_id, and any other
        // value, null included, sends no id at all. Calling equals on the literal keeps a null
        // countType from throwing.
        if ("0".equals(countType)) {
            map.put("bank_id", id);
        } else if ("1".equals(countType)) {
            map.put("alipay_id", id);
        }
        // Put in every case, so the server still gets the type even when neither id key was added.
        map.put("withdraw_count_type", countType);
        client.post("App/User/setAutoWithdrawAccount", map, iCallback);
    }

    /**
     * 是否自动提现
     */
    public void setIsAutoWithdraw(String isAutoWithdraw, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The flag is sent as a string; its accepted values are not checked here.
        map.put("is_auto_withdraw", isAutoWithdraw);
        client.post("App/User/setIsAutoWithdraw", map, iCallback);
    }

    /**
     * 获取提现消息
     */
    public void getWithDrawMessage(int user_id, String token, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Unlike most requests here, the user id and token are passed in explicitly as form
        // fields.
        map.put("user_id", user_id);
        map.put("token", token);
        client.post("App/User/getWithDrawMessage", map, iCallback);
    }

    /**
     * 查询提现设置
     */
    public void getWithDrawSet(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/getWithDrawSet", map, iCallback);
    }

    /**
     * 设置消息推送
     */
    public void setPush(String diy, String video, String article, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // All three settings are sent together on every call, so changing one still needs the
        // current values of the other two.
        map.put("diy", diy);
        map.put("video", video);
        map.put("article", article);
        client.post("App/User/setPush", map, iCallback);
    }

    /**
     * 获取推送状态
     */
    public void pushStatus(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/User/pushStatus", map, iCallback);
    }

    /**
     * 用户提现
     */
    public void userMoneyWithdraw(String money, String idCard, String type, ICallback iCallback) {
        // idCard is sent under the camelCase key idCard, while other withdraw requests use
        // snake_case keys such as bankcard_id.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("idCard", idCard);
        map.put("type", type);
        client.post("App/User/userMoneyWithdraw", map, iCallback);
    }

    /**
     * 统计
     */
    public void index(int user_id, ICallback iCallback) {
        // Sends the id as an autoboxed Integer under user_id to App/AppReportForm/index.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/index", map, iCallback);
    }

    /**
     * 今日数据
     *
     * @param user_id   用戶id
     */
    public void todayData(int user_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/todayData", map, iCallback);
    }

    /**
     * 每月数据
     *
     * @param user_id   用戶id
     */
    public void monthdata(int user_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/monthdata", map, iCallback);
    }

    /**
     * 业务数据
     *
     * @param user_id   用戶id
     */
    public void businessData(int user_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/businessData", map, iCallback);
    }

    /**
     * 独立分享统计
     *
     * @param user_id   用戶id
     */
    public void indexTwo(int user_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Posts to the same App/AppReportForm/index path as index, but puts the id under the key
        // nuser_id instead of user_id; that key is the only difference between the two requests.
        map.put("nuser_id", user_id);
        client.post("App/AppReportForm/index", map, iCallback);
    }

    /**
     * 根据手机号获取用户信息
     */
    public void checkUserByPhon(String phone, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The method name ends in Phon but the path ends in checkUserByPhone; the phone goes
        // through unchanged.
        client.post("App/AppReportForm/checkUserByPhone", map, iCallback);
    }

    /**
     * 获取用户自己的身份
     */
    public void getUserAgentLevel(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Upgrade/getUserAgentLevel", map, iCallback);
    }

    /**
     * 查询所有会员的
     *
     * @param user_id   用戶id
     */
    public void getAllUser(int user_id, ICallback iCallback) {
        // Same user_id key as the other AppReportForm requests, posted to getAllUser.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/getAllUser", map, iCallback);
    }

    /**
     * 查询所有会员的总分享
     */
    public void getAllNext(int user_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        client.post("App/AppReportForm/getAllNext", map, iCallback);
    }

    /**
     * 绑定邀请码
     */
    public void bindInvite(String inviteCode, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The invite code is sent under the key code, not invite as in the four-argument register.
        map.put("code", inviteCode);
        client.post("App/User/bindInvite", map, iCallback);
    }

    /**
     * 单项打赏作者列表
     */
    public void rewardAuthorList(String type4support, String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Both values go through unchanged; type4support is not checked here.
        map.put("type4support", type4support);
        map.put("video_id", video_id);
        client.post("App/AuthorReward/rewardAuthorList", map, iCallback);
    }

    /**
     * 用户总打赏作者列表
     */
    public void totalRewardAuthorList(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/AuthorReward/totalRewardAuthorList", map, iCallback);
    }

    /**
     * 作者总被打赏明细
     */
    public void totalAuthorRewardList(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/AuthorReward/totalAuthorRewardList", map, iCallback);
    }

    /**
     * 打赏作者
     */
    public void rewardAuthor(String authorId, int money, int worksType, String worksId, int charge_type, ICallback iCallback) {
        // money, worksType and charge_type are ints and autoboxed; the keys mix camelCase and
        // snake_case exactly as written.
        Map<String, Object> map = new HashMap<>();
        map.put("authorId", authorId);
        map.put("money", money);
        map.put("worksType", worksType);
        map.put("worksId", worksId);
        map.put("charge_type", charge_type);
        client.post("App/AuthorReward/rewardAuthor", map, iCallback);
    }

    /**
     * 提现设置和规则
     */
    public void getWithdrawule(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Withdrawrule/getWithdrawule", map, iCallback);
    }

    /**
     * 版本检测
     */
    public void checkVersion(Integer versionCode, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The map matches checkVersionButton, but this method sends it through postVersion instead
        // of post, so the two differ only in which OKClient path handles the request. A null
        // versionCode is stored as a null value.
        map.put("version", versionCode);
        map.put("sign", MyApp.ANDROID_SIGN);
        client.postVersion("App/AppConfig/checkVersion", map, iCallback);
    }

    /**
     * 版本检测
     */
    public void checkVersionButton(Integer versionCode, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", versionCode);
        map.put("sign", MyApp.ANDROID_SIGN);
        // Identical payload to checkVersion, sent through the ordinary post path.
        client.post("App/AppConfig/checkVersion", map, iCallback);
    }

    /**
     * 下载压缩包
     */
    public void downloadZip(String url, String zipName, OKClient.IDownloadListener iDownloadListener) {
        // No map or ICallback: url and zipName go straight to OKClient, and results come back only
        // through the IDownloadListener.
        client.downloadZip(url, zipName, iDownloadListener);
    }

    /**
     * 下载音频
     */
    public void downloadAudio(DIYBean.AudioBean audioBean, OKClient.IDownloadListener iDownloadListener) {
        // Hands the whole audio bean to OKClient, which decides what to read from it.
        client.downloadAudio(audioBean, iDownloadListener);
    }

    /**
     * 下载字体
     */
    public void downloadFont(FontBean videoFontBean, OKClient.IDownloadListener iDownloadListener) {
        // The font bean is forwarded unchanged; the listener receives the download's outcome.
        client.downloadFont(videoFontBean, iDownloadListener);
    }

    /**
     * 下载视频
     */
    public void downloadVideo(String url, OKClient.IDownloadListener iDownloadListener) {
        // Only the URL is forwarded; any file name is chosen inside OKClient.
        client.downloadVideo(url, iDownloadListener);
    }

    /**
     * 获取小尾巴
     */
    public void getMark(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Parameterless, like verification; the path alone picks the result.
        client.post("App/Ad/getMark", map, iCallback);
    }

    /**
     * 获取广告
     */
    public void getAds(String position, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // position goes through unchanged to select which ads are returned.
        map.put("position", position);
        client.post("App/Ad/getAds", map, iCallback);
    }

    //--------------------------我的-----------------------

    /**
     * 删除历史
     */
    public void buyDel(String type, List<String> id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // Same comma join as albumAdd: ids [12, 15] become 12,15 under the key id, and an empty
        // list sends an empty string.
        String str = "";
        for (int i = 0; i < id.size(); i++) {
            if (i != id.size() - 1) {
                str += id.get(i) + ",";
            } else {
                str += id.get(i);
            }
        }
        MyLog.i("ids=> " + str);
        map.put("id", str);
        client.post("App/User/buyDel", map, iCallback);
    }

    /**
     * 购买列表
     */
    public void buyList(String type, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        client.post("App/User/buyList", map, iCallback);
    }

    /**
     * 取消关注作者URL、删除收藏DIYURL、删除收藏视频URL、删除收藏欢迎URL
     */
    public void myCollectDel(@NonNull String type, List<String> id, ICallback iCallback) {
        // Builds the joined id string first, then chooses path and key from type, so one join
        // serves all four delete kinds.
        Map<String, Object> map = new HashMap<>();
        String str = "";
        for (int i = 0; i < id.size(); i++) {
            if (i != id.size() - 1) {
                str += id.get(i) + ",";
            } else {
                str += id.get(i);
            }
        }
        MyLog.i("ids=> " + str);
        // Defaults match case "1", so any type outside "1" to "4" unfollows authors: type "5"
        // posts the ids to App/User/followDel under author_id.
        String url = "App/User/followDel";
        String idType = "author_id";
        // Switching on a String throws NullPointerException when type is null; the @NonNull
        // annotation does not check this at run time.
        switch (type) {
            case "1":
                url = "App/User/followDel";
                idType = "author_id";
                break;
            case "2":
                // Cases "2" to "4" post to the Diy, Video and Article paths rather than a User
                // path, each with its own id key.
                url = "App/Diy/diyCollectDel";
                idType = "diy_id";
                break;
            case "3":
                url = "App/Video/videoCollectDel";
                idType = "video_id";
                break;
            case "4":
                url = "App/Article/articleCollectDel";
                idType = "article_id";
                break;
        }
        // All ids go under one key chosen by type; e.g. type "3" with [4, 9] puts 4,9 under
        // video_id and posts to App/Video/videoCollectDel.
        map.put(idType, str);
        client.post(url, map, iCallback);
    }

    /**
     * 消息删除
     */
    public void messageDel(List<String> id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Same join as buyDel; the result is sent under msg_id.
        String ids = "";
        for (int i = 0; i < id.size(); i++) {
            if (i != id.size() - 1) {
                ids += id.get(i) + ",";
            } else {
                ids += id.get(i);
            }
        }
        MyLog.i("ids=> " + ids);
        map.put("msg_id", ids);
        client.post("App/User/messageDel", map, iCallback);
    }

    //--------------------------------------------欢迎模板--------------------------------
    /**
     * 获取文章分类列表
     */
    public void categoryListArticle(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Article categories come from App/Article/categoryList, while categoryList below uses the
        // Diy path and categoryListVideo the Video path.
        client.post("App/Article/categoryList", map, iCallback);
    }

    /**
     * 模板列表
     */
    public void articleList(String cate_id, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // cate_id is a string here, while diyList takes an int cate_id.
        map.put("cate_id", cate_id);
        map.put("page", page);
        client.post("App/Article/articleList", map, iCallback);
    }

    /**
     * 模板搜索
     */
    public void articleSearchList(String search_key, int page,  int pageSize, ICallback iCallback) {
        // The search path is App/Article/search; the caller sets both page and pageSize.
        Map<String, Object> map = new HashMap<>();
        map.put("search_key", search_key);
        map.put("page", page);
        map.put("pageSize", pageSize);
        client.post("App/Article/search", map, iCallback);
    }

    /**
     * 模板详情
     */
    public void articleDetails(String id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The id goes under the generic key id rather than article_id.
        map.put("id", id);
        client.post("App/Article/articleDetails", map, iCallback);
    }

    /**
     * 普通转发
     */
    public void ordinaryForward(String article_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Sends only the article id; makeArticle sends the same id plus the customised fields.
        map.put("article_id", article_id);
        client.post("App/Make/ordinaryForward", map, iCallback);
    }

    /**
     * 制作转发
     */
    public void makeArticle(String article_id, String pic_one, String pic_two, String pic_three, String pic_four, String title, String name, String sign_one, String sign_two, ICallback iCallback) {
        // Nine string fields map to keys of the same name; any null picture or text is stored as a
        // null value and left to OKClient.post.
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        map.put("pic_one", pic_one);
        map.put("pic_two", pic_two);
        map.put("pic_three", pic_three);
        map.put("pic_four", pic_four);
        map.put("title", title);
        map.put("name", name);
        map.put("sign_one", sign_one);
        map.put("sign_two", sign_two);
        client.post("App/Make/makeArticle", map, iCallback);
    }

    /**
     * 单个文件
     */
    public void imageUpLoad(String upload, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // A single value under upload; imageMultiUpLoad uses the same key with a List instead.
        map.put("upload", upload);
        client.post("App/Upload/imageUpLoad", map, iCallback);
    }

    /**
     * 多个文件
     */
    public void imageMultiUpLoad(List<String> upload, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Unlike albumAdd and the delete methods, the list is put into the map as-is, not joined,
        // so how it is encoded is left to OKClient.post.
        map.put("upload", upload);
        client.post("App/Upload/imageMultiUpLoad", map, iCallback);
    }

    /**
     * 获取授权码
     */
    public void appUptokenUrl(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Parameterless request; any token returned comes back through the callback only.
        client.post("App/Qiniu/appUptokenUrl", map, iCallback);
    }

    /**
     * 上传视频 提交
     *
     * @param video_url 服务器地址
     */
    public void VideoAdd(String uploadtitle, String video_url, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The uploadtitle parameter is sent under the key title.
        map.put("video_url", video_url);
        map.put("title", uploadtitle);
        client.post("App/User/VideoAdd", map, iCallback);
    }

    /**
     * 获取视频分类列表
     */
    public void categoryListVideo(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        client.post("App/Video/categoryList", map, iCallback);
    }

    /**
     * 视频列表
     */
    public void videoList(String cate_id, String sort, int page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // sort is a String here but an int in videoSearchList; both are sent under the same key
        // name.
        map.put("cate_id", cate_id);
        map.put("sort", sort);
        map.put("page", page);
        client.post("App/Video/videoList", map, iCallback);
    }

    /**
     * 视频搜索
     */
    public void videoSearchList(String search_key, int sort, int page, int pageSize, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("search_key", search_key);
        // Caller sets sort, page and pageSize; the search path is App/Video/search.
        map.put("sort", sort);
        map.put("page", page);
        map.put("pageSize", pageSize);
        client.post("App/Video/search", map, iCallback);
    }

    /**
     * 视频详情
     */
    public void videoDetail(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // The key is video_id, while diyTplDetail and articleDetails send a plain id.
        map.put("video_id", video_id);
        client.post("App/Video/videoDetail", map, iCallback);
    }

    /**
     * 视频点赞
     */
    public void videoLikeAdd(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Paired with videoLikeDel on the same key; the two differ only in path.
        map.put("video_id", video_id);
        client.post("App/Video/videoLikeAdd", map, iCallback);
    }

    /**
     * 视频取消点赞
     */
    public void videoLikeDel(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Removes the like added through videoLikeAdd; same video_id key.
        map.put("video_id", video_id);
        client.post("App/Video/videoLikeDel", map, iCallback);
    }

    /**
     * 添加视频评论
     */
    public void videoCommentAdd(String video_id, String content, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("content", content);
        client.post("App/Video/videoCommentAdd", map, iCallback);
    }

    /**
     * 添加视频评论点赞
     */
    public void videoCommentLikeAdd(String video_comment_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Comment likes use video_comment_id, not video_id.
        map.put("video_comment_id", video_comment_id);
        client.post("App/Video/videoCommentLikeAdd", map, iCallback);
    }

    /**
     * 取消视频评论点赞
     */
    public void videoCommentLikeDel(String video_comment_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Same key as videoCommentLikeAdd, posted to the Del path.
        map.put("video_comment_id", video_comment_id);
        client.post("App/Video/videoCommentLikeDel", map, iCallback);
    }

    /**
     * 视频播放次数
     */
    public void videoPlayNumAdd(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Sends only the video id, so each call is one play-count request.
        map.put("video_id", video_id);
        client.post("App/Video/videoPlayNumAdd", map, iCallback);
    }

    /**
     * 添加视频收藏
     */
    public void videoCollectAdd(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        // Collect add and delete use the same video_id key.
        client.post("App/Video/videoCollectAdd", map, iCallback);
    }

    /**
     * 删除视频收藏
     */
    public void videoCollectDel(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        // Matches what myCollectDel sends for type "3" when given a single id.
        client.post("App/Video/videoCollectDel", map, iCallback);
    }

    /**
     * 获取视频最新评论
     */
    public void videoNewComment(String video_id, Integer page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("page", page);
        // Page length is fixed at 10, as in diyNewComment; a null page is stored as a null value.
        map.put("pageSize", 10);
        client.post("App/Video/videoNewComment", map, iCallback);
    }

    /**
     * Sends one author id; followDel undoes it with the same key.
     */
    public void followAdd(String author_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        client.post("App/User/followAdd", map, iCallback);
    }

    /**
     * Matches what myCollectDel sends for type "1" with a one-element list.
     */
    public void followDel(String author_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", author_id);
        client.post("App/User/followDel", map, iCallback);
    }


    //-------------------DIY模板----------------------
    /**
     * 获取字体
     */
    public void fontList(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Parameterless request on the Diy path.
        client.post("App/Diy/fontList", map, iCallback);
    }

    /**
     * 获取分类
     */
    public void categoryList(ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // DIY categories; the article and video lists use categoryListArticle and
        // categoryListVideo.
        client.post("App/Diy/categoryList", map, iCallback);
    }

    /**
     * DIY列表
     *
     * @param getDataTime 模板发布时间
     * @param cate_id     分类id
     * @param page        页数
     * @param pageSize    每页数量
     */
    public void diyList(Integer getDataTime, int cate_id, int page, int pageSize, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", cate_id);
        map.put("page", page);
        map.put("pageSize", pageSize);
        // version is fixed at 2 for every call, and time comes from getDataTime; a null
        // getDataTime is stored as a null value.
        map.put("version", 2);
        map.put("time", getDataTime);
        client.post("App/Diy/diyList", map, iCallback);
    }


    /**
     * DIY搜索
     *
     * @param searchKey 搜索关键字
     * @param page      页数
     * @param pageSize  每页数量
     */
    public void diySearchList(String searchKey, int page, int pageSize, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // searchKey is sent under the snake_case key search_key.
        map.put("search_key", searchKey);
        map.put("page", page);
        map.put("pageSize", pageSize);
        client.post("App/Diy/search", map, iCallback);
    }


    /**
     * 详情
     */
    public void diyTplDetail(String id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Sends the plain key id, while diyDetail sends diy_id to a different path.
        map.put("id", id);
        client.post("App/Diy/diyTplDetail", map, iCallback);
    }

    /**
     * diy取消点赞
     */
    public void diyLikeDel(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Paired with diyLikeAdd; only the path differs.
        map.put("diy_id", diy_id);
        client.post("App/Diy/diyLikeDel", map, iCallback);
    }

    /**
     * diy点赞
     */
    public void diyLikeAdd(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Same diy_id key as diyLikeDel.
        map.put("diy_id", diy_id);
        client.post("App/Diy/diyLikeAdd", map, iCallback);
    }


    /**
     * diy取消收藏
     */
    public void diyCollectDel(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Matches what myCollectDel sends for type "2" with one id.
        map.put("diy_id", diy_id);
        client.post("App/Diy/diyCollectDel", map, iCallback);
    }

    /**
     * diy收藏
     */
    public void diyCollectAdd(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Same key as diyCollectDel, posted to the Add path.
        map.put("diy_id", diy_id);
        client.post("App/Diy/diyCollectAdd", map, iCallback);
    }

    /**
     * 模板收藏
     */
    public void articleCollectAdd(String article_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Paired with articleCollectDel on the article_id key.
        map.put("article_id", article_id);
        client.post("App/Article/articleCollectAdd", map, iCallback);
    }

    /**
     * 模板取消收藏
     */
    public void articleCollectDel(String article_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Matches what myCollectDel sends for type "4" with one id.
        map.put("article_id", article_id);
        client.post("App/Article/articleCollectDel", map, iCallback);
    }

    /**
     * Purchase requests for DIY, video and article all go to the App/Make controller, each with
     * its own id key.
     */
    public void buyDiy(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("diy_id", diy_id);
        client.post("App/Make/buyDiy", map, iCallback);
    }

    /**
     * Same shape as buyDiy, keyed by video_id.
     */
    public void buyVideo(String video_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        client.post("App/Make/buyVideo", map, iCallback);
    }

    /**
     * Same shape as buyDiy, keyed by article_id.
     */
    public void buyArticle(String article_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        client.post("App/Make/buyArticle", map, iCallback);
    }

    /**
     * Diy详情
     */
    public void diyDetail(String diy_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Keyed by diy_id, unlike diyTplDetail which sends id.
        map.put("diy_id", diy_id);
        client.post("App/Diy/diyDetail", map, iCallback);
    }

    /**
     * 获取DIY最新评论
     */
    public void diyNewComment(String diy_id, Integer page, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("diy_id", diy_id);
        map.put("page", page);
        // Page length fixed at 10, matching videoNewComment.
        map.put("pageSize", 10);
        client.post("App/Diy/diyNewComment", map, iCallback);
    }

    /**
     * 添加DIY评论
     */
    public void diyCommentAdd(String diy_id, String content, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Both values go through unchanged; no length or empty check is made here.
        map.put("diy_id", diy_id);
        map.put("content", content);
        client.post("App/Diy/diyCommentAdd", map, iCallback);
    }

    /**
     * 取消DIY评论点赞
     */
    public void diyCommentLikeDel(String diy_comment_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Comment likes use diy_comment_id rather than diy_id.
        map.put("diy_comment_id", diy_comment_id);
        client.post("App/Diy/diyCommentLikeDel", map, iCallback);
    }

    /**
     * 添加DIY评论点赞
     */
    public void diyCommentLikeAdd(String diy_comment_id, ICallback iCallback) {
        Map<String, Object> map = new HashMap<>();
        // Same key as diyCommentLikeDel, posted to the Add path.
        map.put("diy_comment_id", diy_comment_id);
        client.post("App/Diy/diyCommentLikeAdd", map, iCallback);
    }
}
