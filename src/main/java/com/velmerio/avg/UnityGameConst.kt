/*
 * Holds the string names of messages passed between the game engine and the app, and the keys for
 * extras carried with them. Because these are const vals, each use compiles to the literal value.
 * Changing a value therefore changes what is sent or matched, and both sides stop pairing up.
 */
package com.velmerio.avg

/**
 *
 *
 *   游戏引擎与APP之间通信的消息名和参数键
 */
data object UnityGameConst {
    /**
     * Names starting with REQ_ hold values ending in "Req", and names starting with RSQ_ hold
     * values ending in "Rsp".
     */
    const val REQ_TO_LOGIN = "toLoginReq"
    const val REQ_GET_USER_INFO = "GetUserInfoReq"
    const val REQ_UPDATE_USER_INFO = "UpdateUserInfoReq"
    const val RSQ_GET_PAID_BRANCH_NODEID = "GetPaidBranchNodeIdRsp"
    const val REQ_GET_PAID_BRANCH_NODEID = "GetPaidBranchNodeIdReq"
    const val REQ_RESTART_GAME = "ReStartGameReq"

    /**
     * These keys are dotted and lowercase, unlike the message names above them.
     */
    const val GAME_DETAIL_EXTRA = "interactivefiction.detail.extra"
    const val APP_USER_EXTRA = "app.user.extra"
    const val APP_GOLD_PER_STONE_EXTRA = "app.gold_per_stone.extra"


    const val RSQ_GAME_PROJECT_INFO = "GameProjectInfoRsp"
    const val REQ_GAME_PROJECT_INFO = "GameProjectInfoReq"
    const val REQ_OPEN_STORE = "OpenStoreReq"
    const val REQ_TO_SHARE_IN = "toShareInteractiveReq"

    const val REQ_GAME_PURCHASE = "GamePurchaseReq"
    const val REQ_REPORT_WORKENDREAD_EVENT = "Report_WorkEndReadEvent_Req"
    const val REQ_REPORT_CHAPTERENDEVENT_EVENT = "Report_ChapterEndEvent_Req"

    /**
     * The value is camel-case, not dotted like the other extra keys.
     */
    const val GAME_MESSAGE_HANDLE_CLASS_EXTRA = "gameMessageHandleClass"
    /**
     * These hold plain event names with no Req or Rsp suffix.
     */
    const val GAME_SERVICE_CONNECTED = "GameServiceConnected"
    const val GAME_SERVICE_DISCONNECTED = "GameServiceDisConnected"
    const val GAME_LOAD_FINISHED = "GameLoadFinished"

    const val SHOW_FOLLOWUP_DIA_IDS_EXTRA = "have.show.followup.dia.ids.extra"
    const val UPDATE_HAVE_SHOW_FLLOWUP_DIA_FORIDS = "update.have.show.followup.dia.forids"

    const val SUBPROCESS_ERROR_LOG = "Subprocess.Error.Log"

    const val APP_ENTER_FOREGROUND_EVENT = "AppEnterForegroundEvent"
    const val APP_RESIGN_ACTIVE_EVENT = "AppResignActiveEvent"
    const val APP_VIEW_APPEAR = "AppViewAppear"
    const val APP_VIEW_DIS_APPEAR = "AppViewDisAppear"

    const val REQ_APP_TRACK = "AppTrackReq"
    const val HTTP_DATA_BASE_EXTRA = "http.data.base.extra"

    /**
     * Some values start with "refresh.". They are matched exactly as written.
     */
    const val REQ_REFRESH_TOKEN = "refresh.TokenReq"
    const val RSQ_APP_DEVICE_DATA = "AppDeviceData"
    const val REQ_REFRESH_REPORT_CONFIG = "refresh.ReportConfigBean"
    /**
     * Names starting with NTF_ hold values ending in "NTF".
     */
    const val NTF_UPDATE_REPORTCONFIG = "UpdateReportConfigNTF"
    const val NTF_UPDATE_REFRRESHTOKEN = "UpdateRefreshTokenBeanNTF"
    const val NTF_UPDATE_APPCONFIGBEAN = "UpdateAppConfigBeanNTF"
    const val NTF_UPDATE_LOGINBEAN = "UpdateLoginBeanNTF"
    const val NTF_UPDATE_USER_INFO = "UpdateUserInfoNTF"
    const val GAME_CHAPTER_READSTART = "GameChapterReadStart"
    const val GAME_CHAPTER_SHARE = "GameChapterShare"
    const val GAME_CHAPTER_READEND = "GameChapterReadEnd"
}
