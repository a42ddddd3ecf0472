package androidx.databinding;

/**
 * The app's merged layout-to-binding mapper, as the data-binding compiler generates it:
 * DataBindingUtil creates it and finds each layout's binding through the app module's mapper,
 * which brings in the library modules' mappers (com.yy.comm, com.yy.imui, com.xn.im, ...).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belratro.xcommunity.DataBinderMapperImpl());
    }
}
