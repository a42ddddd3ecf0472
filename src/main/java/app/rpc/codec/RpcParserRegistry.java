/*
 * Builds two lookup tables for a protobuf-based RPC layer, both keyed by the numbers of the CmdId
 * enum. The first is a static map from number to request CmdId constant, filled once when the
 * class loads. The second is a per-instance SparseArray from number to the protobuf Parser of the
 * message class with the matching name. The constructor fills that parser table with one put per
 * command across the BaseRpc, LoginRpc, UserRpc, ContactRpc, PrivateChatRpc, GroupChatRpc and
 * MonitorRpc groups, so a command number can be turned into a parser for its payload. getInstance
 * lazily creates one shared registry and returns it on later calls, and describeCmd reads the same
 * parser table to format a number for debug output.
 */
package app.rpc.codec;

import android.util.SparseArray;

import com.google.protobuf.Parser;

import java.util.HashMap;

import org.telegram.net.BaseRpc;
import org.telegram.net.ContactRpc;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.LoginRpc;
import org.telegram.net.MonitorRpc;
import org.telegram.net.NetworkCmdId;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.UserRpc;

/**
 * Declared final, so it cannot be subclassed, but its constructor is public, so code can build
 * extra registries beside the one getInstance keeps. Each extra registry gets its own freshly
 * filled parser table, while all of them share the single static cmdIdsByNumber map.
 */
public final class RpcParserRegistry {
    /**
     * Holds only constants whose names end in ReqCmdId, keyed by the boxed result of getNumber().
     * Looking up the number of a response such as HeartbeatRespCmdId therefore returns null even
     * though parsers has an entry for it. The map is filled in the static initializer, before any
     * instance exists, and is public and mutable, so any later change is seen by every caller.
     */
    public static final HashMap<Integer, NetworkCmdId.CmdId> cmdIdsByNumber = new HashMap<>();

    /**
     * Null until the first getInstance call. Because the field is public and not final, assigning
     * it directly changes what later getInstance calls return, and setting it back to null makes
     * the next call build a new registry with a new parser table.
     */
    public static RpcParserRegistry instance = null;

    /**
     * Keyed by CmdId.getNumber(), with one Parser per registered command. The element type is the
     * raw Parser, so parsing with it yields an Object that callers must cast to the message class
     * belonging to that number; a wrong cast fails only at run time. SparseArray.get returns null
     * for a number with no put, and a second put for the same number replaces the first.
     */
    public final SparseArray<Parser> parsers = new SparseArray();

    // Index every request command id by its number.
    static {
        // values() returns a new array of every constant in declaration order, so this single pass
        // at class load sees each constant exactly once, including any added to the enum later.
        CmdId[] values = CmdId.values();
        for (CmdId cmdId : values) {
            // A plain suffix test on the constant name: HeartbeatReqCmdId passes, while
            // HeartbeatRespCmdId, ScanWebQrcodeToWebRespCmdId and NewMessagePushRespCmdId fail. It
            // also means getNumber() is called only on constants whose names match.
            if (cmdId.name().endsWith("ReqCmdId")) {
                // HashMap.put replaces the value for an equal key, so if two request constants
                // ever shared a number, the one later in values() order would be the one kept.
                cmdIdsByNumber.put(cmdId.getNumber(), cmdId);
            }
        }
    }

    /**
     * The first call runs the constructor, which performs every parser registration below, and
     * stores the result; every later call returns that stored object without rebuilding. So the
     * cost of filling the table is paid once, on whichever call comes first.
     */
    public static RpcParserRegistry getInstance() {
        if (instance == null) {
            instance = new RpcParserRegistry();
        }
        return instance;
    }

    // Debug text naming the command id and, if registered, its parser class.
    public String describeCmd(int cmdId) {
        // Both branches print the decimal and hex forms. For example, a registered 16 gives a
        // newline, then "cmdId: 16(0x10)", a newline, "cmdName: " plus the parser object's runtime
        // class name, and a final newline; an unregistered 16 gives only the first two lines'
        // worth. Integer.toHexString prints negatives in two's complement, so -1 appears as
        // 0xffffffff. The printed name is the class of the Parser object, which need not equal the
        // message class name.
        return parsers.get(cmdId) != null ?
               "\ncmdId: " + cmdId + "(0x" + Integer.toHexString(cmdId) + ")\n" + "cmdName: " + parsers.get(cmdId).getClass()
               .getName() + "\n" :
               "\n" + ("cmdId: " + cmdId + "(0x" + Integer.toHexString(cmdId) + ")\n");
    }

    /**
     * Each put pairs a CmdId number with the parser() of the message class that shares its stem,
     * for example HeartbeatReqCmdId with BaseRpc.HeartbeatReq. The order of puts matters only when
     * a number repeats, since the last put for a number wins. A command that exists in CmdId but
     * has no put here resolves to null, and describeCmd then prints only its number.
     */
    public RpcParserRegistry() {
        // Base group from BaseRpc: heartbeat, handshake and its confirmation, system time, session
        // and sign-out notices, web QR creation and online status, each request and response
        // registered under its own number.
        parsers.put(CmdId.HeartbeatReqCmdId.getNumber(), BaseRpc.HeartbeatReq.parser());
        parsers.put(CmdId.HeartbeatRespCmdId.getNumber(), BaseRpc.HeartbeatResp.parser());
        // The handshake and its confirmation are separate commands with separate numbers, so each
        // of the four message types needs its own put for a frame of that number to find a parser.
        parsers.put(CmdId.HandshakeReqCmdId.getNumber(), BaseRpc.HandshakeReq.parser());
        parsers.put(CmdId.HandshakeRespCmdId.getNumber(), BaseRpc.HandshakeResp.parser());
        parsers.put(CmdId.ConfirmHandshakeReqCmdId.getNumber(), BaseRpc.ConfirmHandshakeReq.parser());
        parsers.put(CmdId.ConfirmHandshakeRespCmdId.getNumber(), BaseRpc.ConfirmHandshakeResp.parser());
        // SessionKilledNotificationResp is registered without a matching request entry, so only
        // its response number resolves here; SignOutNotificationResp below is registered the same
        // way.
        parsers.put(CmdId.SessionKilledNotificationRespCmdId.getNumber(), BaseRpc.SessionKilledNotificationResp.parser());
        parsers.put(CmdId.SystemCurrentTimeMillisReqCmdId.getNumber(), BaseRpc.SystemCurrentTimeMillisReq.parser());
        parsers.put(CmdId.SystemCurrentTimeMillisRespCmdId.getNumber(), BaseRpc.SystemCurrentTimeMillisResp.parser());
        parsers.put(CmdId.SignOutNotificationRespCmdId.getNumber(), BaseRpc.SignOutNotificationResp.parser());
        // The web QR creation pair lives in BaseRpc, while the scan side further down comes from
        // UserRpc; each group is looked up only through this shared table, so the message group a
        // parser comes from does not change how it is found.
        parsers.put(CmdId.CreateWebQrcodeReqCmdId.getNumber(), BaseRpc.CreateWebQrcodeReq.parser());
        parsers.put(CmdId.CreateWebQrcodeRespCmdId.getNumber(), BaseRpc.CreateWebQrcodeResp.parser());
        parsers.put(CmdId.UpdateUserOnlineStatusReqCmdId.getNumber(), BaseRpc.UpdateUserOnlineStatusReq.parser());
        parsers.put(CmdId.UpdateUserOnlineStatusRespCmdId.getNumber(), BaseRpc.UpdateUserOnlineStatusResp.parser());
        // Login group from LoginRpc: version check, country list, passcode checks, password
        // overwrite, code sending, sign-in, SMS login, app log and password recovery, each as a
        // request and response pair.
        parsers.put(CmdId.CheckForNewVersionReqCmdId.getNumber(), LoginRpc.CheckForNewVersionReq.parser());
        parsers.put(CmdId.CheckForNewVersionRespCmdId.getNumber(), LoginRpc.CheckForNewVersionResp.parser());
        parsers.put(CmdId.GetCountryListReqCmdId.getNumber(), LoginRpc.GetCountryListReq.parser());
        parsers.put(CmdId.GetCountryListRespCmdId.getNumber(), LoginRpc.GetCountryListResp.parser());
        // The WithSignOutStatus commands here have their own numbers and message classes, separate
        // from the WithSignInStatus commands registered in the UserRpc group, so each set needs
        // its own puts.
        parsers.put(CmdId.ValidatePasscodeWithSignOutStatusReqCmdId.getNumber(),
                    LoginRpc.ValidatePasscodeWithSignOutStatusReq.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignOutStatusRespCmdId.getNumber(),
                    LoginRpc.ValidatePasscodeWithSignOutStatusResp.parser());
        parsers.put(CmdId.OverwritePasswdByTokenWithSignOutStatusReqCmdId.getNumber(),
                    LoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.parser());
        parsers.put(CmdId.OverwritePasswdByTokenWithSignOutStatusRespCmdId.getNumber(),
                    LoginRpc.OverwritePasswdByTokenWithSignOutStatusResp.parser());
        parsers.put(CmdId.SendCodeWithSignOutStatusReqCmdId.getNumber(), LoginRpc.SendCodeWithSignOutStatusReq.parser());
        parsers.put(CmdId.SendCodeWithSignOutStatusRespCmdId.getNumber(), LoginRpc.SendCodeWithSignOutStatusResp.parser());
        parsers.put(CmdId.AuthSignIn2ReqCmdId.getNumber(), LoginRpc.AuthSignIn2Req.parser());
        parsers.put(CmdId.AuthSignIn2RespCmdId.getNumber(), LoginRpc.AuthSignIn2Resp.parser());
        parsers.put(CmdId.LoginBySmsCode2ReqCmdId.getNumber(), LoginRpc.LoginBySmsCode2Req.parser());
        parsers.put(CmdId.LoginBySmsCode2RespCmdId.getNumber(), LoginRpc.LoginBySmsCode2Resp.parser());
        parsers.put(CmdId.SendAppLogWithSignOutStatusReqCmdId.getNumber(), LoginRpc.SendAppLogWithSignOutStatusReq.parser());
        parsers.put(CmdId.SendAppLogWithSignOutStatusRespCmdId.getNumber(), LoginRpc.SendAppLogWithSignOutStatusResp.parser());
        // The recovery path registers four request and response pairs here: mobile validation,
        // verification code, verification info and the recovery itself; each step's number maps
        // only to its own message class.
        parsers.put(CmdId.ValidateMobileWithForgetPasswordReqCmdId.getNumber(),
                    LoginRpc.ValidateMobileWithForgetPasswordReq.parser());
        parsers.put(CmdId.ValidateMobileWithForgetPasswordRespCmdId.getNumber(),
                    LoginRpc.ValidateMobileWithForgetPasswordResp.parser());
        parsers.put(CmdId.GetVerificationCodeToRecoverPasswordReqCmdId.getNumber(),
                    LoginRpc.GetVerificationCodeToRecoverPasswordReq.parser());
        parsers.put(CmdId.GetVerificationCodeToRecoverPasswordRespCmdId.getNumber(),
                    LoginRpc.GetVerificationCodeToRecoverPasswordResp.parser());
        parsers.put(CmdId.GetRecoverPasswordVerificationInfoReqCmdId.getNumber(),
                    LoginRpc.GetRecoverPasswordVerificationInfoReq.parser());
        parsers.put(CmdId.GetRecoverPasswordVerificationInfoRespCmdId.getNumber(),
                    LoginRpc.GetRecoverPasswordVerificationInfoResp.parser());
        parsers.put(CmdId.RecoverPasswordReqCmdId.getNumber(), LoginRpc.RecoverPasswordReq.parser());
        parsers.put(CmdId.RecoverPasswordRespCmdId.getNumber(), LoginRpc.RecoverPasswordResp.parser());
        // UserRpc group. UserFrozenToLoginResp has no request entry, and because its name ends in
        // RespCmdId it never appears in cmdIdsByNumber either; only parsers can resolve its
        // number.
        parsers.put(CmdId.UserFrozenToLoginRespCmdId.getNumber(), UserRpc.UserFrozenToLoginResp.parser());
        parsers.put(CmdId.AuthLogOutReqCmdId.getNumber(), UserRpc.AuthLogOutReq.parser());
        parsers.put(CmdId.AuthLogOutRespCmdId.getNumber(), UserRpc.AuthLogOutResp.parser());
        // Profile edits for nickname, avatar, email, gender and password are each a distinct
        // request and response pair, with the lookup by uids placed among them.
        parsers.put(CmdId.UpdateUserNickNameReqCmdId.getNumber(), UserRpc.UpdateUserNickNameReq.parser());
        parsers.put(CmdId.UpdateUserNickNameRespCmdId.getNumber(), UserRpc.UpdateUserNickNameResp.parser());
        parsers.put(CmdId.UpdateUserAvatarReqCmdId.getNumber(), UserRpc.UpdateUserAvatarReq.parser());
        parsers.put(CmdId.UpdateUserAvatarRespCmdId.getNumber(), UserRpc.UpdateUserAvatarResp.parser());
        parsers.put(CmdId.GetUserProfilesByUidsReqCmdId.getNumber(), UserRpc.GetUserProfilesByUidsReq.parser());
        parsers.put(CmdId.GetUserProfilesByUidsRespCmdId.getNumber(), UserRpc.GetUserProfilesByUidsResp.parser());
        parsers.put(CmdId.UpdateUserEmailReqCmdId.getNumber(), UserRpc.UpdateUserEmailReq.parser());
        parsers.put(CmdId.UpdateUserEmailRespCmdId.getNumber(), UserRpc.UpdateUserEmailResp.parser());
        parsers.put(CmdId.UpdateUserGenderReqCmdId.getNumber(), UserRpc.UpdateUserGenderReq.parser());
        parsers.put(CmdId.UpdateUserGenderRespCmdId.getNumber(), UserRpc.UpdateUserGenderResp.parser());
        parsers.put(CmdId.UpdateApnsTokenReqCmdId.getNumber(), UserRpc.UpdateApnsTokenReq.parser());
        parsers.put(CmdId.UpdateApnsTokenRespCmdId.getNumber(), UserRpc.UpdateApnsTokenResp.parser());
        parsers.put(CmdId.UpdateUserPasswordReqCmdId.getNumber(), UserRpc.UpdateUserPasswordReq.parser());
        parsers.put(CmdId.UpdateUserPasswordRespCmdId.getNumber(), UserRpc.UpdateUserPasswordResp.parser());
        // The find-me-by-phone-number setting has separate get and update commands, so four
        // parsers are registered for the one setting.
        parsers.put(CmdId.GetFindMeByPhoneNumberConfigReqCmdId.getNumber(), UserRpc.GetFindMeByPhoneNumberConfigReq.parser());
        parsers.put(CmdId.GetFindMeByPhoneNumberConfigRespCmdId.getNumber(),
                    UserRpc.GetFindMeByPhoneNumberConfigResp.parser());
        parsers.put(CmdId.UpdateFindMeByPhoneNumberConfigReqCmdId.getNumber(),
                    UserRpc.UpdateFindMeByPhoneNumberConfigReq.parser());
        parsers.put(CmdId.UpdateFindMeByPhoneNumberConfigRespCmdId.getNumber(),
                    UserRpc.UpdateFindMeByPhoneNumberConfigResp.parser());
        // Alert settings: one get pair followed by update pairs for global mute, sound and
        // vibration, each update with its own number.
        parsers.put(CmdId.GetAlertConfigReqCmdId.getNumber(), UserRpc.GetAlertConfigReq.parser());
        parsers.put(CmdId.GetAlertConfigRespCmdId.getNumber(), UserRpc.GetAlertConfigResp.parser());
        parsers.put(CmdId.UpdateGlobalMuteConfigReqCmdId.getNumber(), UserRpc.UpdateGlobalMuteConfigReq.parser());
        parsers.put(CmdId.UpdateGlobalMuteConfigRespCmdId.getNumber(), UserRpc.UpdateGlobalMuteConfigResp.parser());
        parsers.put(CmdId.UpdateSoundAlertConfigReqCmdId.getNumber(), UserRpc.UpdateSoundAlertConfigReq.parser());
        parsers.put(CmdId.UpdateSoundAlertConfigRespCmdId.getNumber(), UserRpc.UpdateSoundAlertConfigResp.parser());
        parsers.put(CmdId.UpdateVibrationAlertConfigReqCmdId.getNumber(), UserRpc.UpdateVibrationAlertConfigReq.parser());
        parsers.put(CmdId.UpdateVibrationAlertConfigRespCmdId.getNumber(), UserRpc.UpdateVibrationAlertConfigResp.parser());
        // Signed-in counterparts of the code and passcode commands from the login group; they use
        // UserRpc message classes rather than LoginRpc ones, so swapping the two sets would attach
        // the wrong parser to each number.
        parsers.put(CmdId.SendCodeWithSignInStatusReqCmdId.getNumber(), UserRpc.SendCodeWithSignInStatusReq.parser());
        parsers.put(CmdId.SendCodeWithSignInStatusRespCmdId.getNumber(), UserRpc.SendCodeWithSignInStatusResp.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignInStatusReqCmdId.getNumber(),
                    UserRpc.ValidatePasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.ValidatePasscodeWithSignInStatusRespCmdId.getNumber(),
                    UserRpc.ValidatePasscodeWithSignInStatusResp.parser());
        parsers.put(CmdId.OverwritePasswdByPasscodeWithSignInStatusReqCmdId.getNumber(),
                    UserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.OverwritePasswdByPasscodeWithSignInStatusRespCmdId.getNumber(),
                    UserRpc.OverwritePasswdByPasscodeWithSignInStatusResp.parser());
        parsers.put(CmdId.ResetPasscodeWithSignInStatusReqCmdId.getNumber(),
                    UserRpc.ResetPasscodeWithSignInStatusReq.parser());
        parsers.put(CmdId.ResetPasscodeWithSignInStatusRespCmdId.getNumber(),
                    UserRpc.ResetPasscodeWithSignInStatusResp.parser());
        // The UserHelp commands register three request and response pairs; each number maps only
        // to its own message class, so the three cannot share a parser.
        parsers.put(CmdId.UserHelpGetVerificationCodeReqCmdId.getNumber(), UserRpc.UserHelpGetVerificationCodeReq.parser());
        parsers.put(CmdId.UserHelpGetVerificationCodeRespCmdId.getNumber(), UserRpc.UserHelpGetVerificationCodeResp.parser());
        parsers.put(CmdId.UserHelpGetHelpingUserListReqCmdId.getNumber(), UserRpc.UserHelpGetHelpingUserListReq.parser());
        parsers.put(CmdId.UserHelpGetHelpingUserListRespCmdId.getNumber(), UserRpc.UserHelpGetHelpingUserListResp.parser());
        parsers.put(CmdId.UserHelpRecoverPasswordReqCmdId.getNumber(), UserRpc.UserHelpRecoverPasswordReq.parser());
        parsers.put(CmdId.UserHelpRecoverPasswordRespCmdId.getNumber(), UserRpc.UserHelpRecoverPasswordResp.parser());
        parsers.put(CmdId.SearchUserReqCmdId.getNumber(), UserRpc.SearchUserReq.parser());
        parsers.put(CmdId.SearchUserRespCmdId.getNumber(), UserRpc.SearchUserResp.parser());
        parsers.put(CmdId.IsPasswdSetReqCmdId.getNumber(), UserRpc.IsPasswdSetReq.parser());
        parsers.put(CmdId.IsPasswdSetRespCmdId.getNumber(), UserRpc.IsPasswdSetResp.parser());
        parsers.put(CmdId.UpdateReadReceiptConfigReqCmdId.getNumber(), UserRpc.UpdateReadReceiptConfigReq.parser());
        parsers.put(CmdId.UpdateReadReceiptConfigRespCmdId.getNumber(), UserRpc.UpdateReadReceiptConfigResp.parser());
        parsers.put(CmdId.ScanWebQrcodeReqCmdId.getNumber(), UserRpc.ScanWebQrcodeReq.parser());
        parsers.put(CmdId.ScanWebQrcodeRespCmdId.getNumber(), UserRpc.ScanWebQrcodeResp.parser());
        // ScanWebQrcodeToWebResp is a third message type beside the scan request and response;
        // without this put a frame with its number would find no parser. ClickOKToWebResp below is
        // registered the same way.
        parsers.put(CmdId.ScanWebQrcodeToWebRespCmdId.getNumber(), UserRpc.ScanWebQrcodeToWebResp.parser());
        parsers.put(CmdId.ClickOKReqCmdId.getNumber(), UserRpc.ClickOKReq.parser());
        parsers.put(CmdId.ClickOKRespCmdId.getNumber(), UserRpc.ClickOKResp.parser());
        parsers.put(CmdId.ClickOKToWebRespCmdId.getNumber(), UserRpc.ClickOKToWebResp.parser());
        // The web session commands, forced web logout and web login status, each get a request and
        // a response parser.
        parsers.put(CmdId.AppForceWebLogoutReqCmdId.getNumber(), UserRpc.AppForceWebLogoutReq.parser());
        parsers.put(CmdId.AppForceWebLogoutRespCmdId.getNumber(), UserRpc.AppForceWebLogoutResp.parser());
        parsers.put(CmdId.GetWebLoginStatusReqCmdId.getNumber(), UserRpc.GetWebLoginStatusReq.parser());
        parsers.put(CmdId.GetWebLoginStatusRespCmdId.getNumber(), UserRpc.GetWebLoginStatusResp.parser());
        parsers.put(CmdId.GetReadReceiptConfigReqCmdId.getNumber(), UserRpc.GetReadReceiptConfigReq.parser());
        parsers.put(CmdId.GetReadReceiptConfigRespCmdId.getNumber(), UserRpc.GetReadReceiptConfigResp.parser());
        parsers.put(CmdId.UpdateAudioCallMuteConfigReqCmdId.getNumber(), UserRpc.UpdateAudioCallMuteConfigReq.parser());
        parsers.put(CmdId.UpdateAudioCallMuteConfigRespCmdId.getNumber(), UserRpc.UpdateAudioCallMuteConfigResp.parser());
        parsers.put(CmdId.UpdateOnlineStatusConfigReqCmdId.getNumber(), UserRpc.UpdateOnlineStatusConfigReq.parser());
        parsers.put(CmdId.UpdateOnlineStatusConfigRespCmdId.getNumber(), UserRpc.UpdateOnlineStatusConfigResp.parser());
        parsers.put(CmdId.UpdatePreviewFlagConfigReqCmdId.getNumber(), UserRpc.UpdatePreviewFlagConfigReq.parser());
        parsers.put(CmdId.UpdatePreviewFlagConfigRespCmdId.getNumber(), UserRpc.UpdatePreviewFlagConfigResp.parser());
        parsers.put(CmdId.GetUserOnlineTimeReqCmdId.getNumber(), UserRpc.GetUserOnlineTimeReq.parser());
        parsers.put(CmdId.GetUserOnlineTimeRespCmdId.getNumber(), UserRpc.GetUserOnlineTimeResp.parser());
        // Long names are split over two lines here, but each call is still a single put of one
        // number and one parser.
        parsers.put(CmdId.GetPrivacyAndSecurityPageConfigReqCmdId.getNumber(),
                    UserRpc.GetPrivacyAndSecurityPageConfigReq.parser());
        parsers.put(CmdId.GetPrivacyAndSecurityPageConfigRespCmdId.getNumber(),
                    UserRpc.GetPrivacyAndSecurityPageConfigResp.parser());
        parsers.put(CmdId.HelpFriendRecoverPasswordReqCmdId.getNumber(), UserRpc.HelpFriendRecoverPasswordReq.parser());
        parsers.put(CmdId.HelpFriendRecoverPasswordRespCmdId.getNumber(), UserRpc.HelpFriendRecoverPasswordResp.parser());
        parsers.put(CmdId.GetLostPasswordFriendListReqCmdId.getNumber(), UserRpc.GetLostPasswordFriendListReq.parser());
        parsers.put(CmdId.GetLostPasswordFriendListRespCmdId.getNumber(), UserRpc.GetLostPasswordFriendListResp.parser());
        parsers.put(CmdId.IsRegisteredByPhoneNumReqCmdId.getNumber(), UserRpc.IsRegisteredByPhoneNumReq.parser());
        parsers.put(CmdId.IsRegisteredByPhoneNumRespCmdId.getNumber(), UserRpc.IsRegisteredByPhoneNumResp.parser());
        parsers.put(CmdId.UpdateUserPhoneNumReqCmdId.getNumber(), UserRpc.UpdateUserPhoneNumReq.parser());
        parsers.put(CmdId.UpdateUserPhoneNumRespCmdId.getNumber(), UserRpc.UpdateUserPhoneNumResp.parser());
        // Account-level switches from here to the gateway list: forced-logout message deletion,
        // passcode login restriction, the three add-me flags and the generic user config, each as
        // a request and response pair.
        parsers.put(CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigReqCmdId.getNumber(),
                    UserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigReq.parser());
        parsers.put(CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigRespCmdId.getNumber(),
                    UserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigResp.parser());
        parsers.put(CmdId.UpdateRestrictionLoginByPasscodeConfigReqCmdId.getNumber(),
                    UserRpc.UpdateRestrictionLoginByPasscodeConfigReq.parser());
        parsers.put(CmdId.UpdateRestrictionLoginByPasscodeConfigRespCmdId.getNumber(),
                    UserRpc.UpdateRestrictionLoginByPasscodeConfigResp.parser());
        parsers.put(CmdId.UpdateAddMeByGroupFlagReqCmdId.getNumber(), UserRpc.UpdateAddMeByGroupFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByGroupFlagRespCmdId.getNumber(), UserRpc.UpdateAddMeByGroupFlagResp.parser());
        parsers.put(CmdId.UpdateAddMeByQrcodeFlagReqCmdId.getNumber(), UserRpc.UpdateAddMeByQrcodeFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByQrcodeFlagRespCmdId.getNumber(), UserRpc.UpdateAddMeByQrcodeFlagResp.parser());
        parsers.put(CmdId.UpdateAddMeByContactCardFlagReqCmdId.getNumber(), UserRpc.UpdateAddMeByContactCardFlagReq.parser());
        parsers.put(CmdId.UpdateAddMeByContactCardFlagRespCmdId.getNumber(), UserRpc.UpdateAddMeByContactCardFlagResp.parser());
        parsers.put(CmdId.AddUserConfigReqCmdId.getNumber(), UserRpc.AddUserConfigReq.parser());
        parsers.put(CmdId.AddUserConfigRespCmdId.getNumber(), UserRpc.AddUserConfigResp.parser());
        parsers.put(CmdId.GetUserConfigReqCmdId.getNumber(), UserRpc.GetUserConfigReq.parser());
        parsers.put(CmdId.GetUserConfigRespCmdId.getNumber(), UserRpc.GetUserConfigResp.parser());
        // Last UserRpc pair; the next puts switch to ContactRpc message classes.
        parsers.put(CmdId.GetGatewayIpListReqCmdId.getNumber(), UserRpc.GetGatewayIpListReq.parser());
        parsers.put(CmdId.GetGatewayIpListRespCmdId.getNumber(), UserRpc.GetGatewayIpListResp.parser());
        // ContactRpc group: QR scanning of users, deleting and blocking contacts, block list,
        // adding friends, aliases, group contacts, contact lookup and import, and friend
        // applications, all as request and response pairs.
        parsers.put(CmdId.ScanUserQrcodeReqCmdId.getNumber(), ContactRpc.ScanUserQrcodeReq.parser());
        parsers.put(CmdId.ScanUserQrcodeRespCmdId.getNumber(), ContactRpc.ScanUserQrcodeResp.parser());
        parsers.put(CmdId.DelContactsReqCmdId.getNumber(), ContactRpc.DelContactsReq.parser());
        parsers.put(CmdId.DelContactsRespCmdId.getNumber(), ContactRpc.DelContactsResp.parser());
        parsers.put(CmdId.BlockContactsReqCmdId.getNumber(), ContactRpc.BlockContactsReq.parser());
        parsers.put(CmdId.BlockContactsRespCmdId.getNumber(), ContactRpc.BlockContactsResp.parser());
        parsers.put(CmdId.GetBlocksReqCmdId.getNumber(), ContactRpc.GetBlocksReq.parser());
        parsers.put(CmdId.GetBlocksRespCmdId.getNumber(), ContactRpc.GetBlocksResp.parser());
        parsers.put(CmdId.AddFriendReqCmdId.getNumber(), ContactRpc.AddFriendReq.parser());
        parsers.put(CmdId.AddFriendRespCmdId.getNumber(), ContactRpc.AddFriendResp.parser());
        parsers.put(CmdId.UpdateContactAliasReqCmdId.getNumber(), ContactRpc.UpdateContactAliasReq.parser());
        parsers.put(CmdId.UpdateContactAliasRespCmdId.getNumber(), ContactRpc.UpdateContactAliasResp.parser());
        // The group-contact commands, save, delete and list, are contact operations, so their
        // parsers come from ContactRpc rather than GroupChatRpc.
        parsers.put(CmdId.SaveGroupChatToContactReqCmdId.getNumber(), ContactRpc.SaveGroupChatToContactReq.parser());
        parsers.put(CmdId.SaveGroupChatToContactRespCmdId.getNumber(), ContactRpc.SaveGroupChatToContactResp.parser());
        parsers.put(CmdId.DeleteGroupContactReqCmdId.getNumber(), ContactRpc.DeleteGroupContactReq.parser());
        parsers.put(CmdId.DeleteGroupContactRespCmdId.getNumber(), ContactRpc.DeleteGroupContactResp.parser());
        parsers.put(CmdId.GetGroupContactListReqCmdId.getNumber(), ContactRpc.GetGroupContactListReq.parser());
        parsers.put(CmdId.GetGroupContactListRespCmdId.getNumber(), ContactRpc.GetGroupContactListResp.parser());
        parsers.put(CmdId.GetSugramContactsReqCmdId.getNumber(), ContactRpc.GetSugramContactsReq.parser());
        parsers.put(CmdId.GetSugramContactsRespCmdId.getNumber(), ContactRpc.GetSugramContactsResp.parser());
        parsers.put(CmdId.ImportContactsReqCmdId.getNumber(), ContactRpc.ImportContactsReq.parser());
        parsers.put(CmdId.ImportContactsRespCmdId.getNumber(), ContactRpc.ImportContactsResp.parser());
        // Friend application handling registers list, agree and delete as three separate pairs,
        // ending the contact group.
        parsers.put(CmdId.GetFriendApplyListReqCmdId.getNumber(), ContactRpc.GetFriendApplyListReq.parser());
        parsers.put(CmdId.GetFriendApplyListRespCmdId.getNumber(), ContactRpc.GetFriendApplyListResp.parser());
        parsers.put(CmdId.AgreeFriendApplyReqCmdId.getNumber(), ContactRpc.AgreeFriendApplyReq.parser());
        parsers.put(CmdId.AgreeFriendApplyRespCmdId.getNumber(), ContactRpc.AgreeFriendApplyResp.parser());
        parsers.put(CmdId.DeleteFriendApplyReqCmdId.getNumber(), ContactRpc.DeleteFriendApplyReq.parser());
        parsers.put(CmdId.DeleteFriendApplyRespCmdId.getNumber(), ContactRpc.DeleteFriendApplyResp.parser());
        // PrivateChatRpc group opens with four response-only entries for notifications, pushes and
        // typing pushes; none has a request parser here, and none is in cmdIdsByNumber.
        parsers.put(CmdId.NewMessageNotificationRespCmdId.getNumber(), PrivateChatRpc.NewMessageNotificationResp.parser());
        parsers.put(CmdId.NewMessagePushRespCmdId.getNumber(), PrivateChatRpc.NewMessagePushResp.parser());
        parsers.put(CmdId.StartTypingPrivateChatMessagePushRespCmdId.getNumber(), PrivateChatRpc.StartTypingPrivateChatMessagePushResp.parser());
        parsers.put(CmdId.EndTypingPrivateChatMessagePushRespCmdId.getNumber(), PrivateChatRpc.EndTypingPrivateChatMessagePushResp.parser());
        // Message sending commands: send, reply and forward are distinct numbers, each with its
        // own request and response class.
        parsers.put(CmdId.SendPrivateChatMessageReqCmdId.getNumber(), PrivateChatRpc.SendPrivateChatMessageReq.parser());
        parsers.put(CmdId.SendPrivateChatMessageRespCmdId.getNumber(), PrivateChatRpc.SendPrivateChatMessageResp.parser());
        parsers.put(CmdId.ReplyPrivateChatMessageReqCmdId.getNumber(), PrivateChatRpc.ReplyPrivateChatMessageReq.parser());
        parsers.put(CmdId.ReplyPrivateChatMessageRespCmdId.getNumber(), PrivateChatRpc.ReplyPrivateChatMessageResp.parser());
        parsers.put(CmdId.ForwardMessageToPrivateChatReqCmdId.getNumber(), PrivateChatRpc.ForwardMessageToPrivateChatReq.parser());
        parsers.put(CmdId.ForwardMessageToPrivateChatRespCmdId.getNumber(), PrivateChatRpc.ForwardMessageToPrivateChatResp.parser());
        // Dialog management: delete, create, detail, history, dialog list and new-message fetch,
        // each registered as a pair.
        parsers.put(CmdId.DeletePrivateChatDialogReqCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatDialogReq.parser());
        parsers.put(CmdId.DeletePrivateChatDialogRespCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatDialogResp.parser());
        parsers.put(CmdId.CreatePrivateChatDialogReqCmdId.getNumber(), PrivateChatRpc.CreatePrivateChatDialogReq.parser());
        parsers.put(CmdId.CreatePrivateChatDialogRespCmdId.getNumber(), PrivateChatRpc.CreatePrivateChatDialogResp.parser());
        parsers.put(CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber(), PrivateChatRpc.GetPrivateChatDialogDetailReq.parser());
        parsers.put(CmdId.GetPrivateChatDialogDetailRespCmdId.getNumber(), PrivateChatRpc.GetPrivateChatDialogDetailResp.parser());
        parsers.put(CmdId.GetPrivateChatHistoryMessageReqCmdId.getNumber(), PrivateChatRpc.GetPrivateChatHistoryMessageReq.parser());
        parsers.put(CmdId.GetPrivateChatHistoryMessageRespCmdId.getNumber(), PrivateChatRpc.GetPrivateChatHistoryMessageResp.parser());
        parsers.put(CmdId.GetDialogListReqCmdId.getNumber(), PrivateChatRpc.GetDialogListReq.parser());
        parsers.put(CmdId.GetDialogListRespCmdId.getNumber(), PrivateChatRpc.GetDialogListResp.parser());
        parsers.put(CmdId.GetNewMessageReqCmdId.getNumber(), PrivateChatRpc.GetNewMessageReq.parser());
        parsers.put(CmdId.GetNewMessageRespCmdId.getNumber(), PrivateChatRpc.GetNewMessageResp.parser());
        // Per-dialog settings for sticky, mute and block; each setting is its own command, so a
        // new setting needs both of its puts added here to be parsable.
        parsers.put(CmdId.UpdatePrivateChatDialogStickyConfigReqCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogStickyConfigRespCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogStickyConfigResp.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogMuteConfigReqCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogMuteConfigRespCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogMuteConfigResp.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogBlockConfigReqCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogBlockConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogBlockConfigRespCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogBlockConfigResp.parser());
        // Deleting a single message and deleting the history are separate commands with separate
        // parsers.
        parsers.put(CmdId.DeletePrivateChatMessageReqCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatMessageReq.parser());
        parsers.put(CmdId.DeletePrivateChatMessageRespCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatMessageResp.parser());
        parsers.put(CmdId.DeletePrivateChatHistoryReqCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatHistoryReq.parser());
        parsers.put(CmdId.DeletePrivateChatHistoryRespCmdId.getNumber(), PrivateChatRpc.DeletePrivateChatHistoryResp.parser());
        parsers.put(CmdId.GetBriefDialogListReqCmdId.getNumber(), PrivateChatRpc.GetBriefDialogListReq.parser());
        parsers.put(CmdId.GetBriefDialogListRespCmdId.getNumber(), PrivateChatRpc.GetBriefDialogListResp.parser());
        // Entering and leaving a private chat each have a request and response parser, followed by
        // the screenshot and burn-after-reading setting pairs.
        parsers.put(CmdId.EnterPrivateChatReqCmdId.getNumber(), PrivateChatRpc.EnterPrivateChatReq.parser());
        parsers.put(CmdId.EnterPrivateChatRespCmdId.getNumber(), PrivateChatRpc.EnterPrivateChatResp.parser());
        parsers.put(CmdId.LeavePrivateChatReqCmdId.getNumber(), PrivateChatRpc.LeavePrivateChatReq.parser());
        parsers.put(CmdId.LeavePrivateChatRespCmdId.getNumber(), PrivateChatRpc.LeavePrivateChatResp.parser());
        parsers.put(CmdId.TakePrivateChatScreenshotReqCmdId.getNumber(), PrivateChatRpc.TakePrivateChatScreenshotReq.parser());
        parsers.put(CmdId.TakePrivateChatScreenshotRespCmdId.getNumber(), PrivateChatRpc.TakePrivateChatScreenshotResp.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigReqCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigRespCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp.parser());
        // The dialog key pair sits between the chat settings and the audio call commands; like the
        // others it is found only by its number.
        parsers.put(CmdId.GetDialogKeyReqCmdId.getNumber(), PrivateChatRpc.GetDialogKeyReq.parser());
        parsers.put(CmdId.GetDialogKeyRespCmdId.getNumber(), PrivateChatRpc.GetDialogKeyResp.parser());
        // Audio call lifecycle: start, answer, reject, cancel, end and timeout, each with a
        // request and a response parser under its own number.
        parsers.put(CmdId.StartPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.StartPrivateAudioCallReq.parser());
        parsers.put(CmdId.StartPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.StartPrivateAudioCallResp.parser());
        parsers.put(CmdId.AnswerPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.AnswerPrivateAudioCallReq.parser());
        parsers.put(CmdId.AnswerPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.AnswerPrivateAudioCallResp.parser());
        parsers.put(CmdId.RejectPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.RejectPrivateAudioCallReq.parser());
        parsers.put(CmdId.RejectPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.RejectPrivateAudioCallResp.parser());
        parsers.put(CmdId.CancelPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.CancelPrivateAudioCallReq.parser());
        parsers.put(CmdId.CancelPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.CancelPrivateAudioCallResp.parser());
        parsers.put(CmdId.EndPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.EndPrivateAudioCallReq.parser());
        parsers.put(CmdId.EndPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.EndPrivateAudioCallResp.parser());
        parsers.put(CmdId.TimeOutPrivateAudioCallReqCmdId.getNumber(), PrivateChatRpc.TimeOutPrivateAudioCallReq.parser());
        parsers.put(CmdId.TimeOutPrivateAudioCallRespCmdId.getNumber(), PrivateChatRpc.TimeOutPrivateAudioCallResp.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogTakeScreenshotConfigReqCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.parser());
        parsers.put(CmdId.UpdatePrivateChatDialogTakeScreenshotConfigRespCmdId.getNumber(),
                    PrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp.parser());
        // The client-side typing commands are separate from the typing push responses registered
        // at the top of this group and use different message classes.
        parsers.put(CmdId.StartTypingPrivateChatReqCmdId.getNumber(), PrivateChatRpc.StartTypingPrivateChatReq.parser());
        parsers.put(CmdId.StartTypingPrivateChatRespCmdId.getNumber(), PrivateChatRpc.StartTypingPrivateChatResp.parser());
        parsers.put(CmdId.EndTypingPrivateChatReqCmdId.getNumber(), PrivateChatRpc.EndTypingPrivateChatReq.parser());
        parsers.put(CmdId.EndTypingPrivateChatRespCmdId.getNumber(), PrivateChatRpc.EndTypingPrivateChatResp.parser());
        // Arrival acknowledgements, recall, read acknowledgements and the web new-message fetch
        // close the private chat group.
        parsers.put(CmdId.SendPrivateChatArrivalAckReqCmdId.getNumber(), PrivateChatRpc.SendPrivateChatArrivalAckReq.parser());
        parsers.put(CmdId.SendPrivateChatArrivalAckRespCmdId.getNumber(), PrivateChatRpc.SendPrivateChatArrivalAckResp.parser());
        parsers.put(CmdId.RecallPrivateChatMessageReqCmdId.getNumber(), PrivateChatRpc.RecallPrivateChatMessageReq.parser());
        parsers.put(CmdId.RecallPrivateChatMessageRespCmdId.getNumber(), PrivateChatRpc.RecallPrivateChatMessageResp.parser());
        parsers.put(CmdId.SendPrivateChatReadAckReqCmdId.getNumber(), PrivateChatRpc.SendPrivateChatReadAckReq.parser());
        parsers.put(CmdId.SendPrivateChatReadAckRespCmdId.getNumber(), PrivateChatRpc.SendPrivateChatReadAckResp.parser());
        parsers.put(CmdId.GetNewMessageFromWebReqCmdId.getNumber(), PrivateChatRpc.GetNewMessageFromWebReq.parser());
        parsers.put(CmdId.GetNewMessageFromWebRespCmdId.getNumber(), PrivateChatRpc.GetNewMessageFromWebResp.parser());
        // GroupChatRpc group, starting with the two typing push responses, which, like the private
        // ones, have no request entry.
        parsers.put(CmdId.StartTypingGroupChatMessagePushRespCmdId.getNumber(),
                    GroupChatRpc.StartTypingGroupChatMessagePushResp.parser());
        parsers.put(CmdId.EndTypingGroupChatMessagePushRespCmdId.getNumber(), GroupChatRpc.EndTypingGroupChatMessagePushResp.parser());
        parsers.put(CmdId.CreateGroupChatDialogReqCmdId.getNumber(), GroupChatRpc.CreateGroupChatDialogReq.parser());
        parsers.put(CmdId.CreateGroupChatDialogRespCmdId.getNumber(), GroupChatRpc.CreateGroupChatDialogResp.parser());
        // DeleteGroupChatUserRespCmdId is put here and again further down next to its request;
        // both puts use the same parser, so the later one leaves the table as it was.
        parsers.put(CmdId.DeleteGroupChatUserRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatUserResp.parser());
        // Membership and admin commands: adding users, title, notice, admin add and remove, alias,
        // and leaving the group, each as a request and response pair.
        parsers.put(CmdId.AddGroupChatUserNewReqCmdId.getNumber(), GroupChatRpc.AddGroupChatUserNewReq.parser());
        parsers.put(CmdId.AddGroupChatUserNewRespCmdId.getNumber(), GroupChatRpc.AddGroupChatUserNewResp.parser());
        parsers.put(CmdId.EditGroupTitleReqCmdId.getNumber(), GroupChatRpc.EditGroupTitleReq.parser());
        parsers.put(CmdId.EditGroupTitleRespCmdId.getNumber(), GroupChatRpc.EditGroupTitleResp.parser());
        parsers.put(CmdId.EditGroupNoticeReqCmdId.getNumber(), GroupChatRpc.EditGroupNoticeReq.parser());
        parsers.put(CmdId.EditGroupNoticeRespCmdId.getNumber(), GroupChatRpc.EditGroupNoticeResp.parser());
        parsers.put(CmdId.AddGroupChatAdminReqCmdId.getNumber(), GroupChatRpc.AddGroupChatAdminReq.parser());
        parsers.put(CmdId.AddGroupChatAdminRespCmdId.getNumber(), GroupChatRpc.AddGroupChatAdminResp.parser());
        parsers.put(CmdId.DeleteGroupChatAdminReqCmdId.getNumber(), GroupChatRpc.DeleteGroupChatAdminReq.parser());
        parsers.put(CmdId.DeleteGroupChatAdminRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatAdminResp.parser());
        parsers.put(CmdId.EditGroupAliasReqCmdId.getNumber(), GroupChatRpc.EditGroupAliasReq.parser());
        parsers.put(CmdId.EditGroupAliasRespCmdId.getNumber(), GroupChatRpc.EditGroupAliasResp.parser());
        parsers.put(CmdId.DeleteAndLeaveGroupChatDialogReqCmdId.getNumber(), GroupChatRpc.DeleteAndLeaveGroupChatDialogReq.parser());
        parsers.put(CmdId.DeleteAndLeaveGroupChatDialogRespCmdId.getNumber(), GroupChatRpc.DeleteAndLeaveGroupChatDialogResp.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp.parser());
        // Joining by QR entry or invitation link, each with its own pair, followed by group
        // deletion, auth flag, invitations and join approval.
        parsers.put(CmdId.JoinGroupChatByQrcodeEntryNewReqCmdId.getNumber(), GroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.parser());
        parsers.put(CmdId.JoinGroupChatByQrcodeEntryNewRespCmdId.getNumber(), GroupChatRpc.JoinGroupChatByQrcodeEntryNewResp.parser());
        parsers.put(CmdId.JoinGroupChatByInvitationLinkNewReqCmdId.getNumber(), GroupChatRpc.JoinGroupChatByInvitationLinkNewReq.parser());
        parsers.put(CmdId.JoinGroupChatByInvitationLinkNewRespCmdId.getNumber(),
                    GroupChatRpc.JoinGroupChatByInvitationLinkNewResp.parser());
        parsers.put(CmdId.DeleteGroupChatDialogReqCmdId.getNumber(), GroupChatRpc.DeleteGroupChatDialogReq.parser());
        parsers.put(CmdId.DeleteGroupChatDialogRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatDialogResp.parser());
        parsers.put(CmdId.UpdateGroupAuthFlagReqCmdId.getNumber(), GroupChatRpc.UpdateGroupAuthFlagReq.parser());
        parsers.put(CmdId.UpdateGroupAuthFlagRespCmdId.getNumber(), GroupChatRpc.UpdateGroupAuthFlagResp.parser());
        parsers.put(CmdId.GetGroupInvitationListReqCmdId.getNumber(), GroupChatRpc.GetGroupInvitationListReq.parser());
        parsers.put(CmdId.GetGroupInvitationListRespCmdId.getNumber(), GroupChatRpc.GetGroupInvitationListResp.parser());
        parsers.put(CmdId.AgreeJoinGroupChatReqCmdId.getNumber(), GroupChatRpc.AgreeJoinGroupChatReq.parser());
        parsers.put(CmdId.AgreeJoinGroupChatRespCmdId.getNumber(), GroupChatRpc.AgreeJoinGroupChatResp.parser());
        parsers.put(CmdId.UpdateGroupChatDialogTakeScreenshotConfigReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogTakeScreenshotConfigRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp.parser());
        // Invitation link verification and group QR scanning register two pairs before the message
        // commands.
        parsers.put(CmdId.VerifyGroupChatInvitationLinkNewReqCmdId.getNumber(), GroupChatRpc.VerifyGroupChatInvitationLinkNewReq.parser());
        parsers.put(CmdId.VerifyGroupChatInvitationLinkNewRespCmdId.getNumber(),
                    GroupChatRpc.VerifyGroupChatInvitationLinkNewResp.parser());
        parsers.put(CmdId.ScanGroupQrcodeNewReqCmdId.getNumber(), GroupChatRpc.ScanGroupQrcodeNewReq.parser());
        parsers.put(CmdId.ScanGroupQrcodeNewRespCmdId.getNumber(), GroupChatRpc.ScanGroupQrcodeNewResp.parser());
        // Group message sending, replying and forwarding mirror the private chat trio but map to
        // GroupChatRpc classes under their own numbers.
        parsers.put(CmdId.SendGroupChatMessageReqCmdId.getNumber(), GroupChatRpc.SendGroupChatMessageReq.parser());
        parsers.put(CmdId.SendGroupChatMessageRespCmdId.getNumber(), GroupChatRpc.SendGroupChatMessageResp.parser());
        parsers.put(CmdId.ReplyGroupChatMessageReqCmdId.getNumber(), GroupChatRpc.ReplyGroupChatMessageReq.parser());
        parsers.put(CmdId.ReplyGroupChatMessageRespCmdId.getNumber(), GroupChatRpc.ReplyGroupChatMessageResp.parser());
        parsers.put(CmdId.ForwardMessageToGroupChatReqCmdId.getNumber(), GroupChatRpc.ForwardMessageToGroupChatReq.parser());
        parsers.put(CmdId.ForwardMessageToGroupChatRespCmdId.getNumber(), GroupChatRpc.ForwardMessageToGroupChatResp.parser());
        // Group detail, history, screenshot, enter and leave, then the sticky, mute and block
        // settings, each setting with request and response numbers.
        parsers.put(CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber(), GroupChatRpc.GetGroupChatDialogDetailNewReq.parser());
        parsers.put(CmdId.GetGroupChatDialogDetailNewRespCmdId.getNumber(), GroupChatRpc.GetGroupChatDialogDetailNewResp.parser());
        parsers.put(CmdId.GetGroupChatHistoryMessageReqCmdId.getNumber(), GroupChatRpc.GetGroupChatHistoryMessageReq.parser());
        parsers.put(CmdId.GetGroupChatHistoryMessageRespCmdId.getNumber(), GroupChatRpc.GetGroupChatHistoryMessageResp.parser());
        parsers.put(CmdId.TakeGroupChatScreenshotReqCmdId.getNumber(), GroupChatRpc.TakeGroupChatScreenshotReq.parser());
        parsers.put(CmdId.TakeGroupChatScreenshotRespCmdId.getNumber(), GroupChatRpc.TakeGroupChatScreenshotResp.parser());
        parsers.put(CmdId.EnterGroupChatReqCmdId.getNumber(), GroupChatRpc.EnterGroupChatReq.parser());
        parsers.put(CmdId.EnterGroupChatRespCmdId.getNumber(), GroupChatRpc.EnterGroupChatResp.parser());
        parsers.put(CmdId.LeaveGroupChatReqCmdId.getNumber(), GroupChatRpc.LeaveGroupChatReq.parser());
        parsers.put(CmdId.LeaveGroupChatRespCmdId.getNumber(), GroupChatRpc.LeaveGroupChatResp.parser());
        parsers.put(CmdId.UpdateGroupChatDialogStickyConfigReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogStickyConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogStickyConfigRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogStickyConfigResp.parser());
        parsers.put(CmdId.UpdateGroupChatDialogMuteConfigReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogMuteConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogMuteConfigRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogMuteConfigResp.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBlockConfigReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogBlockConfigReq.parser());
        parsers.put(CmdId.UpdateGroupChatDialogBlockConfigRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupChatDialogBlockConfigResp.parser());
        parsers.put(CmdId.DeleteGroupChatHistoryReqCmdId.getNumber(), GroupChatRpc.DeleteGroupChatHistoryReq.parser());
        parsers.put(CmdId.DeleteGroupChatHistoryRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatHistoryResp.parser());
        // The request for removing a group user is registered here; its response number was
        // already put earlier with the same parser.
        parsers.put(CmdId.DeleteGroupChatUserReqCmdId.getNumber(), GroupChatRpc.DeleteGroupChatUserReq.parser());
        parsers.put(CmdId.DeleteGroupChatUserRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatUserResp.parser());
        // The admin detail variant has its own numbers and classes, separate from the plain group
        // detail pair above, so each keeps its own parser.
        parsers.put(CmdId.GetGroupChatDialogDetailNewAdminReqCmdId.getNumber(),
                    GroupChatRpc.GetGroupChatDialogDetailNewAdminReq.parser());
        parsers.put(CmdId.GetGroupChatDialogDetailNewAdminRespCmdId.getNumber(),
                    GroupChatRpc.GetGroupChatDialogDetailNewAdminResp.parser());
        // Shared-group message fetch, message lifetime flag, message deletion and recall, each as
        // a request and response pair.
        parsers.put(CmdId.GetNewSharingGroupMessageReqCmdId.getNumber(), GroupChatRpc.GetNewSharingGroupMessageReq.parser());
        parsers.put(CmdId.GetNewSharingGroupMessageRespCmdId.getNumber(), GroupChatRpc.GetNewSharingGroupMessageResp.parser());
        parsers.put(CmdId.UpdateGroupMessageLifetimeFlagReqCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupMessageLifetimeFlagReq.parser());
        parsers.put(CmdId.UpdateGroupMessageLifetimeFlagRespCmdId.getNumber(),
                    GroupChatRpc.UpdateGroupMessageLifetimeFlagResp.parser());
        parsers.put(CmdId.DeleteGroupChatMessageReqCmdId.getNumber(), GroupChatRpc.DeleteGroupChatMessageReq.parser());
        parsers.put(CmdId.DeleteGroupChatMessageRespCmdId.getNumber(), GroupChatRpc.DeleteGroupChatMessageResp.parser());
        parsers.put(CmdId.RecallGroupChatMessageReqCmdId.getNumber(), GroupChatRpc.RecallGroupChatMessageReq.parser());
        parsers.put(CmdId.RecallGroupChatMessageRespCmdId.getNumber(), GroupChatRpc.RecallGroupChatMessageResp.parser());
        // Group typing, arrival and read acknowledgements end the group chat registrations.
        parsers.put(CmdId.StartTypingGroupChatReqCmdId.getNumber(), GroupChatRpc.StartTypingGroupChatReq.parser());
        parsers.put(CmdId.StartTypingGroupChatRespCmdId.getNumber(), GroupChatRpc.StartTypingGroupChatResp.parser());
        parsers.put(CmdId.EndTypingGroupChatReqCmdId.getNumber(), GroupChatRpc.EndTypingGroupChatReq.parser());
        parsers.put(CmdId.EndTypingGroupChatRespCmdId.getNumber(), GroupChatRpc.EndTypingGroupChatResp.parser());
        parsers.put(CmdId.SendGroupChatArrivalAckReqCmdId.getNumber(), GroupChatRpc.SendGroupChatArrivalAckReq.parser());
        parsers.put(CmdId.SendGroupChatArrivalAckRespCmdId.getNumber(), GroupChatRpc.SendGroupChatArrivalAckResp.parser());
        parsers.put(CmdId.SendGroupChatReadAckReqCmdId.getNumber(), GroupChatRpc.SendGroupChatReadAckReq.parser());
        parsers.put(CmdId.SendGroupChatReadAckRespCmdId.getNumber(), GroupChatRpc.SendGroupChatReadAckResp.parser());
        // MonitorRpc supplies the final pair, the signed-in app log, which has its own numbers and
        // classes apart from the signed-out app log pair in the login group.
        parsers.put(CmdId.SendAppLogWithSignInStatusReqCmdId.getNumber(), MonitorRpc.SendAppLogWithSignInStatusReq.parser());
        parsers.put(CmdId.SendAppLogWithSignInStatusRespCmdId.getNumber(), MonitorRpc.SendAppLogWithSignInStatusResp.parser());
    }
}
