// Stand-in for the androidx data-binding runtime (not served by any registry here).
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {}
