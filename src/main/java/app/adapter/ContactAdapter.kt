package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactDetail

/**
 * A RecyclerView adapter for grouping contact items with headers.
 * It displays a list of contacts, optionally grouped under section headers (e.g., A, B, C).
 *
 * 使用分组标题分组显示联系人项目的RecyclerView适配器。
 * 它显示联系人列表，可选择地在部分标题(例如A、B、C)下分组。
 */
class ContactAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The internal list of data items, including both header items (grouping titles) and user items (contact details).
     * This list forms the basis for populating and updating the UI.
     *
     * 内部数据项列表，包括标题项(分组标题)和用户项(联系详情)。
     * 此列表构成填充和更新UI的基础。
     */
    val sections: ArrayList<Any> = ArrayList()

    /**
     * A list of section header titles (e.g., "A", "B", etc.).
     *
     * 部分标题列表(例如“A”、“B”等)。
     */
    val headerTitles: ArrayList<String> = ArrayList()

    /**
     * Extra items shown after the optional header and before the sections.
     *
     * 显示在可选标题之后、分组之前的额外项目.
     */
    val extraItems: ArrayList<Any> = ArrayList()

    /**
     * The layout manager of the list.
     *
     * 列表的布局管理器.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Optional factory to create a custom header view to be placed at the top of the RecyclerView.
     * If null, no header will be shown.
     *
     * 可选工厂，用于创建放置在 RecyclerView 顶部的自定义标题视图.
     * 如果为 null，则不会显示标题.
     */
    var headerFactory: ((ViewGroup) -> View)? = null

    /**
     * Optional factory to create a custom footer view to be placed at the bottom of the RecyclerView.
     * If null, no footer will be shown.
     *
     * 可选工厂，用于创建放置在 RecyclerView 底部的自定义页脚视图.
     * 如果为 null，则不会显示页脚.
     */
    var footerFactory: ((ViewGroup) -> View)? = null

    /**
     * Factory to create the view for the section header (e.g., "A", "B", etc.).
     * This factory is used to render the visual for each group header.
     *
     * 创建节标题视图的工厂 (例如 “A”, “B” 等.).
     * 此工厂用于呈现每个组标题的视觉效果.
     */
    var groupHeaderFactory: ((ViewGroup) -> View)? = null

    /**
     * Factory to create the view for each contact item in the list.
     * This is used to render each individual user item (contact).
     *
     * 创建列表中每个联系人项视图的工厂.
     * 用于呈现每个单独的用户项(联系人).
     */
    var itemFactory: ((ViewGroup) -> View)? = null

    /**
     * Binder function for populating the section header view with a title (e.g., "A", "B", etc.).
     * It takes a View, the title string, and the position in the list as parameters.
     *
     * 将节标题视图填充为标题(例如“A”、“B”等)的绑定者函数。
     * 它将视图、标题字符串和列表中的位置作为参数。
     */
    var groupHeaderBinder: ((View, String, Int) -> Unit)? = null

    /**
     * Binder function for populating each contact item view with contact data.
     * It accepts a View, the contact data object (of type T), and the position in the list.
     *
     * 将每个联系人项视图填充为联系人数据的绑定者函数。
     * 它接受视图、联系人数据对象(类型T)和列表中的位置。
     */
    var itemBinder: ((View, T, Int) -> Unit)? = null

    /**
     * Factory to create the view for each extra item.
     *
     * 创建每个额外项目视图的工厂.
     */
    var extraFactory: ((ViewGroup) -> View)? = null

    /**
     * Binder function for populating each extra item view.
     *
     * 填充每个额外项目视图的绑定者函数.
     */
    var extraBinder: ((View, T, Int) -> Unit)? = null

    /**
     * Retrieves the view type of the item at the specified position in the RecyclerView.
     *
     * 检索 RecyclerView 中指定位置的项视图类型.
     *
     * This implementation maps logical UI sections to specific view types:
     * - If a header is present, the top position (`0`) is treated as the header view type.
     * - The adapter takes into account the number of extra items inserted at the top of the data set.
     * - A footer is considered to be at the end of the list if present.
     * - The position is adjusted for the presence of header and extra items before determining the section type.
     * - If the item at the adjusted position is a [HeaderItem], it's treated as a section header view type;
     *   otherwise, it is treated as a regular user item view type.
     *
     * 此实现将逻辑 UI 部分映射到特定的视图类型:
     * - 如果标题存在，则顶部位置 ( `0`) 被视为标题视图类型.
     * - 适配器考虑了插入到数据集顶部的额外项目的数量.
     * - 如果存在，页脚被认为在列表的末尾.
     * - 在确定节类型之前，会根据标头和额外项的存在来调整位置.
     * - 如果调整位置处的项目是 [HeaderItem]，则将其视为部分标题视图类型;
     *   否则，它被视为常规用户项视图类型.
     *
     * @param position The index of the item in the RecyclerView.
     *                 RecyclerView 中项的索引.
     *
     * @return The view type code:
     *         - [VIEW_TYPE_HEADER] for the header view.
     *         - [VIEW_TYPE_EXTRA] for extra top items.
     *         - [VIEW_TYPE_FOOTER] for the footer view.
     *         - [VIEW_TYPE_SECTION_HEADER] for logical section headers.
     *         - [VIEW_TYPE_USER_ITEM] for regular user contact items.
     *
     *         视图类型代码:
     *         - [VIEW_TYPE_HEADER] 用于标头视图.
     *         - [VIEW_TYPE_EXTRA] 表示额外的顶部项.
     *         - [VIEW_TYPE_FOOTER] 用于页脚视图.
     *         - [VIEW_TYPE_SECTION_HEADER] 表示逻辑部分标题.
     *         - [VIEW_TYPE_USER_ITEM] 表示常规用户联系人项.
     */
    override fun getItemViewType(position: Int): Int {
        // Adapter positions are laid out as [header?][extraItems][sections][footer?], and every
        // index below is derived from that order.
        val hasHeader = headerFactory != null

        if (hasHeader && position == 0) return VIEW_TYPE_HEADER

        val adjustedPosition = position - if (hasHeader) 1 else 0
        // adjustedPosition is the index into extraItems. The header check above must stay first so
        // that position 0 is never taken as an extra.
        if (extraItems.size > 0 && adjustedPosition < extraItems.size) return VIEW_TYPE_EXTRA

        val hasFooter = footerFactory != null
        // This is checked only after the extras, so with an empty sections list the footer sits
        // right after header and extras.
        if (hasFooter && position == itemCount - 1) return VIEW_TYPE_FOOTER

        // The index into sections skips the header and all extras. Example: with a header and 2
        // extras, position 5 maps to sections[2]. Anything that is not a HeaderItem is reported as
        // a user item.
        return if (sections[position - (extraItems.size + if (headerFactory != null) 1 else 0)] is HeaderItem) {
            VIEW_TYPE_SECTION_HEADER // Group header view 组标题视图
            // Individual contact item view 单个联系人项视图
        } else VIEW_TYPE_USER_ITEM
    }


    /**
     * Binds data to the view holder for a given position in the RecyclerView.
     *
     * 将数据绑定到 RecyclerView 中给定位置的视图持有者.
     *
     * This method handles binding for different view types:
     * - If the view type is [VIEW_TYPE_HEADER] or [VIEW_TYPE_FOOTER], there is no data to bind.
     * - If the view type is [VIEW_TYPE_EXTRA], the item is bound using the [extraBinder] callback,
     *   and its position in the list is adjusted for the presence of a header.
     * - If the view type is [VIEW_TYPE_SECTION_HEADER], the section header item is retrieved from
     *   the [sections] list and bound using [groupHeaderBinder], taking into account both header
     *   and extra item counts.
     * - If the view type is [VIEW_TYPE_USER_ITEM], the user item data is retrieved from the
     *   [sections] list and bound using [itemBinder], with the position index adjusted accordingly.
     *
     * 此方法处理绑定到的不同视图类型:
     * - 如果视图类型是 [VIEW_TYPE_HEADER] 或 [VIEW_TYPE_FOOTER]，则没有要绑定的数据.
     * - 如果视图类型为 [VIEW_TYPE_EXTRA]，则使用 [extraBinder] 回调绑定该项，
     *   并针对标头的存在调整其在列表中的位置.
     * - 如果视图类型为 [VIEW_TYPE_SECTION_HEADER]，则从 [sections] 列表中检索节标头项，
     *   并使用 [groupHeaderBinder] 绑定节标头项，同时考虑标头和额外项计数.
     * - 如果视图类型为 [VIEW_TYPE_USER_ITEM]，则从 [sections] 列表中检索用户项数据，并使用 [itemBinder] 绑定用户项数据，并相应调整位置索引.
     *
     * @param holder The [RecyclerView.ViewHolder] to bind data to.
     *               用于将数据绑定到的 [RecyclerView.ViewHolder].
     *
     * @param position The position of the item in the RecyclerView.
     *                 RecyclerView 中项的位置.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so the cast holds. The stored viewType
        // is what getItemViewType returned when the holder was created.
        val groupViewHolder = holder as ContactAdapter<T>.GroupViewHolder

        when (groupViewHolder.viewType) {
            VIEW_TYPE_HEADER, VIEW_TYPE_FOOTER -> {}

            VIEW_TYPE_EXTRA -> {
                // With no binder, the view is left as it was created or last bound.
                if (extraBinder == null) return

                val view = groupViewHolder.itemView
                // Only the header is subtracted here, since extras start right after it. The
                // binder still receives the adapter position, not the index in extraItems.
                val item = extraItems[position - if (headerFactory != null) 1 else 0]
                // The cast to T is unchecked and erased, so an extra item of another type is not
                // caught here but only where the binder uses it.
                extraBinder!!(view, item as T, position)
            }

            VIEW_TYPE_SECTION_HEADER -> { // Group header binder 组标题绑定器
                if (groupHeaderBinder == null) return

                val groupHeaderView = groupViewHolder.itemView
                // This uses the same offset as getItemViewType, and the binder receives the
                // adapter position.
                val header =
                    sections[position - (extraItems.size + if (headerFactory != null) 1 else 0)] as HeaderItem
                groupHeaderBinder!!(groupHeaderView, header.title, position)
            }

            else -> { // User item binder 用户项绑定器
                if (itemBinder == null) return

                val userItemView = groupViewHolder.itemView
                // Any entry in sections that is not a HeaderItem must be a UserItem, otherwise
                // this cast throws ClassCastException.
                val user =
                    sections[position - (extraItems.size + if (headerFactory != null) 1 else 0)] as UserItem<T>
                itemBinder!!(userItemView, user.data, position)
            }
        }
    }

    /**
     * Creates and returns a new view holder based on the provided view type.
     *
     * 根据提供的视图类型创建并返回新的视图持有者.
     *
     * This method determines the appropriate factory function to create the view:
     * - If [viewType] is [VIEW_TYPE_SECTION_HEADER], a group header view is created using [groupHeaderFactory].
     * - If [viewType] is [VIEW_TYPE_HEADER], a header view is created using [headerFactory].
     * - If [viewType] is [VIEW_TYPE_FOOTER], a footer view is created using [footerFactory].
     * - If [viewType] is [VIEW_TYPE_EXTRA], an extra view is created using [extraFactory].
     * - Otherwise, a regular item view is created using [itemFactory].
     *
     * 此方法确定用于创建视图的适当工厂函数:
     * - 如果 [viewType] 是 [VIEW_TYPE_SECTION_HEADER]，则使用 [groupHeaderFactory] 创建一个组标题视图.
     * - 如果 [viewType] 是 [VIEW_TYPE_HEADER]，则使用 [headerFactory] 创建一个标头视图.
     * - 如果 [viewType] 是 [VIEW_TYPE_FOOTER]，则使用 [footerFactory] 创建页脚视图.
     * - 如果 [viewType] 为 [VIEW_TYPE_EXTRA]，则使用 [extraFactory] 创建一个额外的视图.
     * - 否则，使用 [itemFactory] 创建常规项视图.
     *
     * @param parent The parent [ViewGroup] that the new view will be attached to.
     *               新视图将附加到的父 [ViewGroup].
     *
     * @param viewType The integer type of the view to be created, as defined by
     *                 [VIEW_TYPE_HEADER], [VIEW_TYPE_EXTRA], [VIEW_TYPE_FOOTER],
     *                 [VIEW_TYPE_SECTION_HEADER], or [VIEW_TYPE_USER_ITEM].
     *
     *                 要创建的视图的整型，由定义
     *                 [VIEW_TYPE_HEADER], [VIEW_TYPE_EXTRA], [VIEW_TYPE_FOOTER],
     *                 [VIEW_TYPE_SECTION_HEADER] 或 [VIEW_TYPE_USER_ITEM].
     *
     * @return A new [RecyclerView.ViewHolder] with the created view.
     *         包含已创建视图的新 [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each factory is force-unwrapped. The header and footer types only arise when their
        // factory is set, but groupHeaderFactory, extraFactory and itemFactory must be set
        // whenever sections or extraItems hold that kind of item, or a NullPointerException
        // follows.
        return if (viewType == VIEW_TYPE_SECTION_HEADER) { // Create group header view
            // 创建组标题视图
            GroupViewHolder(
                groupHeaderFactory!!(
                    parent
                ), viewType
            )
        } else if (viewType == VIEW_TYPE_HEADER) {
            GroupViewHolder(headerFactory!!(parent), viewType)
        } else if (viewType == VIEW_TYPE_FOOTER) { // Create footer view
            // 创建页脚视图
            GroupViewHolder(footerFactory!!(parent), viewType)
        } else if (viewType == VIEW_TYPE_EXTRA) {
            GroupViewHolder(extraFactory!!(parent), viewType)
        } else { // Create user item view // 创建用户项视图
            GroupViewHolder(itemFactory!!(parent), viewType)
        }
    }

    /**
     * Returns the total number of items in the adapter's data set.
     *
     * 返回适配器数据集中的项结果.
     *
     * This includes:
     * - The optional header (if [headerFactory] is not null).
     * - The optional footer (if [footerFactory] is not null).
     * - All extra items in the data set.
     * - All user and header items in the data set.
     *
     * 这包括:
     * - 可选标头(如果 [headerFactory] 不为空).
     * - 可选页脚(如果 [footerFactory] 不为 null).
     * - 数据集中的所有额外项目.
     * - 数据集中的所有用户和标题项.
     *
     * @return The total number of items in the adapter, including header and footer if present.
     *         适配器中的项总数，包括标头和页脚（如果存在）.
     */
    override fun getItemCount(): Int {
        // Example: a header, a footer, 3 extras and 10 section entries give 15.
        var itemCount = 0

        if (headerFactory != null) itemCount++
        if (footerFactory != null) itemCount++

        return itemCount + extraItems.size + sections.size
    }

    /**
     * A custom [RecyclerView.ViewHolder] for the [ContactAdapter].
     *
     * 用于 [ContactAdapter] 的自定义 [RecyclerView.ViewHolder].
     *
     * This ViewHolder holds a reference to the view and the view type,
     * allowing the adapter to differentiate between header, footer,
     * extra, section header, and regular user item views.
     *
     * 此 ViewHolder 保留对视图和视图类型的引用，
     * 使适配器能够区分标头、页脚、
     * 额外、部分标头和常规用户项视图.
     *
     * @param itemView The root view of the item being displayed.
     *                 正在显示的项的根视图.
     *
     * @param viewType The view type of this ViewHolder, representing the kind of view
     *                 (e.g., header, footer, section header, extra, or user item).
     *
     *                 此 ViewHolder 的查看类型，表示视图的种类 （例如，标头、页脚、部分标头、额外或用户项）.
     */
    inner class GroupViewHolder(itemView: View, val viewType: Int) : RecyclerView.ViewHolder(itemView)


    /**
     * Represents a single contact item in the RecyclerView.
     *
     * 表示 RecyclerView 中的单个联系人项.
     *
     * This wrapper class associates a contact's detail data with a title.
     *
     * @param T The type of the contact detail data.
     *          联系人详情数据的类型.
     *
     * @property title The title of the item.
     *                 该项的标题.
     *
     * @property data The contact detail data object.
     *                联系方式信息数据对象.
     */
    class UserItem<T>(val title: String?, data: ContactDetail?) {
        /**
         * The actual contact data associated with this item.
         *
         * 与此项目关联的实际联系人数据.
         *
         * This is a typed reference to the original [ContactDetail] passed in the constructor.
         *
         * 这是对构造函数中传递的原始 [ContactDetail] 的类型引用.
         */
        val data: T = data as T
    }

    /**
     * Represents a group header item in the contact list.
     *
     * 表示联系人列表中的组标题项.
     *
     * This wrapper class is used to hold the header title (e.g., "A", "B", etc.)
     * that separates groups of contacts in the RecyclerView.
     *
     * 此包装器类用于保存标题（例如“A”、“B”等）
     * 用于分隔 RecyclerView 中的联系人组.
     *
     * @param h The header title (e.g., "A", "B").
     *          标题 （例如“A”、“B” 等）。
     */
    class HeaderItem(h: String) {
        /**
         * The title displayed as the group header.
         *
         * 显示为组标题的标题.
         *
         * This is typically a letter or category label used to group contacts.
         *
         * 这通常是用于对联系人进行分组的字母或类别标签.
         */
        val title: String = h
    }

    /**
     * These values are returned by getItemViewType, stored in GroupViewHolder.viewType and matched
     * in onBindViewHolder, so they must stay distinct.
     */
    companion object {
        private const val VIEW_TYPE_USER_ITEM = 0
        private const val VIEW_TYPE_SECTION_HEADER = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_FOOTER = 3
        private const val VIEW_TYPE_EXTRA = 4
    }
}
