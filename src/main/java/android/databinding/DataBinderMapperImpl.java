/*
 * Registers the app's own generated mapper with the merged mapper, so layout lookups reach it.
 */
package android.databinding;

/** The mapper DataBindingUtil loads: it hands every layout on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new neso.appstore.DataBinderMapperImpl());
    }
}
