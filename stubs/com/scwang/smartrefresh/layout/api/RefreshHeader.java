// Stand-in for SmartRefreshLayout's RefreshHeader (not served): the header type named in pull callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
