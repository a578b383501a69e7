/*
 * A DNS request either delivers a result string or reports failure with no further detail.
 */
package com.valnorel.zdk.EventHandlers;

import com.valnorel.zdk.DNSRequest;

public interface DNSRequestEventsHandler {
    default void onDnsResult(DNSRequest dnsRequest, String dnsResult){}
    default void onDnsFailed(DNSRequest dnsRequest){}
}
