/*
 * Error type codes that tell network failures apart from business failures.
 */
package com.solmeren.analysis;

public interface AnalysisConstants {

    String NETWORK_ERR_NET = "err_net";//网络异常
    String NETWORK_ERR_BU = "err_bu";//业务异常

}
