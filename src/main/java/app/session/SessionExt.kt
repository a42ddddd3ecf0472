package app.session

/** Pinyin form of a name, as the contact index sorts and groups it (see AppSession.toPinyin). */
val String.sortPinyinName: String
    get() = AppSession.toPinyin(this)
