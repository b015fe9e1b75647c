package androidx.databinding;

// The app's data-binding mapper, which DataBindingUtil creates: the news reader's layouts.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dranovo.news.southafrica.DataBinderMapperImpl());
    }
}
