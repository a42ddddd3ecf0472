/*
 * Holds the signed-in user's account data: profile text and image URLs, security and password
 * flags, sync offsets, notification and privacy settings, and display options. Most fields are
 * public and each has a plain getter and setter, except discussionNoticeLastOffset, which is
 * reached only as a field. The accessors neither check nor transform values. The three find-by
 * flags, the three add-me flags and noticeShake start true, other booleans start false, and
 * numbers start at zero.
 */
package com.yy.imui.message.bean;

public class UserConfig {

    /**
     * A boxed Long, so id stays null until it is set, while the primitive userId starts at 0.
     */
    private Long id;
    // 用户id
    private long userId;
    // 是否已经登录
    public boolean isLogin;
    // 用户昵称
    public String nickName;
    // 用户性别
    public byte gender;
    //聺聊ID
    public String xianliaoId;
    //是否已经设置聺聊ID
    public boolean xianliaoIdAlreadySetFlag;
    //邮箱
    public String email;
    //电话
    public String phone;
    //安全密码
    public String safePassword;
    //他人看到的自己语言代号
    public String langCode;
    // 原始的头像standard
    public String originalAvatarUrl;
    // 小头像 small
    public String smallAvatarUrl;
    // 原始的照片standard
    public String originalPhotoUrl;
    // 小照片 small
    public String smallPhotoUrl;
    //安全保护开关
    public boolean safeProtectState;
    //登录密码是否设置
    public boolean loginPwd;
    //支付密码是否设置
    public boolean payPwd;

    /**
     * volatile makes each write visible to readers on other threads without a lock. A
     * read-then-write update such as an increment is still not atomic.
     */
    public volatile long msgLastOffset;

    /**
     * Has no getter or setter, so callers read and write this field directly.
     */
    public volatile long discussionNoticeLastOffset;

    public volatile long pageNoticeOffset;

    public String background;

    public String qrCodeString;

    public boolean noticeSwitch;
    public boolean noticeVibrate;
    public boolean noticeSound;

    /**
     * The three find-by flags start true, so a fresh config allows lookup by phone, by ID and by
     * nickname until a setter turns them off.
     */
    public boolean mEnableFindByPhone = true;//允许通过手机号查到我
    public boolean mEnableFindByXianLiaoId = true;//允许通过聺聊查到我
    public boolean mEnableFindByNickName = true;//允许通过昵称查到我

    /**
     * The three add-me flags also start true, so adding by group, QR code and contact card is
     * allowed by default.
     */
    public boolean addMeByGroupFlag = true;//别人是否可以通过群聊添加我
    public boolean addMeByQrcodeFlag = true;//别人是否可以通过二维码添加我
    public boolean addMeByContactCardFlag = true;//别人是否可以通过名片添加我

    /**
     * Starts at 0 and is stored unvalidated, since setTextSize accepts any int, including zero or
     * negative values.
     */
    public int textSize;//字体

    public boolean senderName ;//消息气泡中显示姓名

    public boolean switch1;
    public boolean switch2;
    public boolean switch3;

    public String jrmfUid;

    public String jrmfToken;

    /**
     * volatile, with the same visibility rule as msgLastOffset.
     */
    public volatile long momentNoticeLastOffset;

    public String momentBgImageUrl;

    public String momentProfile;

    /**
     * Starts true, unlike noticeSwitch, noticeVibrate and noticeSound, which start false.
     */
    public boolean noticeShake = true;//声音，震动，通知

    /**
     * Leaves every field at its declared default, which includes the true-by-default privacy
     * flags.
     */
    public UserConfig() {
    }

    /**
     * May return null when no id has been set.
     */
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getUserId() {
        return this.userId;
    }
    public void setUserId(long userId) {
        this.userId = userId;
    }
    public boolean getIsLogin() {
        return this.isLogin;
    }
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
    public String getNickName() {
        return this.nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public byte getGender() {
        return this.gender;
    }
    public void setGender(byte gender) {
        this.gender = gender;
    }
    public String getXianliaoId() {
        return this.xianliaoId;
    }
    public void setXianliaoId(String xianliaoId) {
        this.xianliaoId = xianliaoId;
    }
    public boolean getXianliaoIdAlreadySetFlag() {
        return this.xianliaoIdAlreadySetFlag;
    }
    public void setXianliaoIdAlreadySetFlag(boolean xianliaoIdAlreadySetFlag) {
        this.xianliaoIdAlreadySetFlag = xianliaoIdAlreadySetFlag;
    }
    public String getEmail() {
        return this.email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getSafePassword() {
        return this.safePassword;
    }
    public void setSafePassword(String safePassword) {
        this.safePassword = safePassword;
    }
    public String getLangCode() {
        return this.langCode;
    }
    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }
    public String getOriginalAvatarUrl() {
        return this.originalAvatarUrl;
    }
    public void setOriginalAvatarUrl(String originalAvatarUrl) {
        this.originalAvatarUrl = originalAvatarUrl;
    }
    public String getSmallAvatarUrl() {
        return this.smallAvatarUrl;
    }
    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }
    public String getOriginalPhotoUrl() {
        return this.originalPhotoUrl;
    }
    public void setOriginalPhotoUrl(String originalPhotoUrl) {
        this.originalPhotoUrl = originalPhotoUrl;
    }
    public String getSmallPhotoUrl() {
        return this.smallPhotoUrl;
    }
    public void setSmallPhotoUrl(String smallPhotoUrl) {
        this.smallPhotoUrl = smallPhotoUrl;
    }
    public boolean getSafeProtectState() {
        return this.safeProtectState;
    }
    public void setSafeProtectState(boolean safeProtectState) {
        this.safeProtectState = safeProtectState;
    }
    public boolean getLoginPwd() {
        return this.loginPwd;
    }
    public void setLoginPwd(boolean loginPwd) {
        this.loginPwd = loginPwd;
    }
    public boolean getPayPwd() {
        return this.payPwd;
    }
    public void setPayPwd(boolean payPwd) {
        this.payPwd = payPwd;
    }
    public long getMsgLastOffset() {
        return this.msgLastOffset;
    }
    /**
     * Plain volatile write with no comparison to the current value. If two threads set different
     * offsets, the last write wins, even when it is smaller.
     */
    public void setMsgLastOffset(long msgLastOffset) {
        this.msgLastOffset = msgLastOffset;
    }
    public long getPageNoticeOffset() {
        return this.pageNoticeOffset;
    }
    public void setPageNoticeOffset(long pageNoticeOffset) {
        this.pageNoticeOffset = pageNoticeOffset;
    }
    public String getBackground() {
        return this.background;
    }
    public void setBackground(String background) {
        this.background = background;
    }
    public String getQrCodeString() {
        return this.qrCodeString;
    }
    public void setQrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
    }
    public boolean getNoticeSwitch() {
        return this.noticeSwitch;
    }
    public void setNoticeSwitch(boolean noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }
    public boolean getNoticeVibrate() {
        return this.noticeVibrate;
    }
    public void setNoticeVibrate(boolean noticeVibrate) {
        this.noticeVibrate = noticeVibrate;
    }
    public boolean getNoticeSound() {
        return this.noticeSound;
    }
    public void setNoticeSound(boolean noticeSound) {
        this.noticeSound = noticeSound;
    }
    /**
     * The accessor names drop the m prefix of their fields, so getEnableFindByPhone reads
     * mEnableFindByPhone.
     */
    public boolean getEnableFindByPhone() {
        return this.mEnableFindByPhone;
    }
    public void setEnableFindByPhone(boolean mEnableFindByPhone) {
        this.mEnableFindByPhone = mEnableFindByPhone;
    }
    public boolean getEnableFindByXianLiaoId() {
        return this.mEnableFindByXianLiaoId;
    }
    public void setEnableFindByXianLiaoId(boolean mEnableFindByXianLiaoId) {
        this.mEnableFindByXianLiaoId = mEnableFindByXianLiaoId;
    }
    public boolean getEnableFindByNickName() {
        return this.mEnableFindByNickName;
    }
    public void setEnableFindByNickName(boolean mEnableFindByNickName) {
        this.mEnableFindByNickName = mEnableFindByNickName;
    }
    public boolean getAddMeByGroupFlag() {
        return this.addMeByGroupFlag;
    }
    public void setAddMeByGroupFlag(boolean addMeByGroupFlag) {
        this.addMeByGroupFlag = addMeByGroupFlag;
    }
    public boolean getAddMeByQrcodeFlag() {
        return this.addMeByQrcodeFlag;
    }
    public void setAddMeByQrcodeFlag(boolean addMeByQrcodeFlag) {
        this.addMeByQrcodeFlag = addMeByQrcodeFlag;
    }
    public boolean getAddMeByContactCardFlag() {
        return this.addMeByContactCardFlag;
    }
    public void setAddMeByContactCardFlag(boolean addMeByContactCardFlag) {
        this.addMeByContactCardFlag = addMeByContactCardFlag;
    }
    public int getTextSize() {
        return this.textSize;
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    public boolean getSenderName() {
        return this.senderName;
    }
    public void setSenderName(boolean senderName) {
        this.senderName = senderName;
    }
    public boolean getSwitch1() {
        return this.switch1;
    }
    public void setSwitch1(boolean switch1) {
        this.switch1 = switch1;
    }
    public boolean getSwitch2() {
        return this.switch2;
    }
    public void setSwitch2(boolean switch2) {
        this.switch2 = switch2;
    }
    public boolean getSwitch3() {
        return this.switch3;
    }
    public void setSwitch3(boolean switch3) {
        this.switch3 = switch3;
    }
    public String getJrmfUid() {
        return this.jrmfUid;
    }
    public void setJrmfUid(String jrmfUid) {
        this.jrmfUid = jrmfUid;
    }
    public String getJrmfToken() {
        return this.jrmfToken;
    }
    public void setJrmfToken(String jrmfToken) {
        this.jrmfToken = jrmfToken;
    }
    public long getMomentNoticeLastOffset() {
        return this.momentNoticeLastOffset;
    }
    /**
     * A plain volatile write, like setMsgLastOffset, with the last writer winning.
     */
    public void setMomentNoticeLastOffset(long momentNoticeLastOffset) {
        this.momentNoticeLastOffset = momentNoticeLastOffset;
    }
    public String getMomentBgImageUrl() {
        return this.momentBgImageUrl;
    }
    public void setMomentBgImageUrl(String momentBgImageUrl) {
        this.momentBgImageUrl = momentBgImageUrl;
    }
    public String getMomentProfile() {
        return this.momentProfile;
    }
    public void setMomentProfile(String momentProfile) {
        this.momentProfile = momentProfile;
    }
    public boolean getNoticeShake() {
        return this.noticeShake;
    }
    public void setNoticeShake(boolean noticeShake) {
        this.noticeShake = noticeShake;
    }
}
