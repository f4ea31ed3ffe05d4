package androidx.databinding;

/**
 * The binder mappers DataBindingUtil asks, as the data-binding compiler lists them: the app's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.dalbenia.velankannigroupofschools.DataBinderMapperImpl());
    }
}
