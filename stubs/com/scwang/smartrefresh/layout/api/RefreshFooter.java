// Stand-in for SmartRefreshLayout's RefreshFooter (not served): the footer type named in pull callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
