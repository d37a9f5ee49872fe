/*
 * An LbsLink that always uses the TLS type, and that can name the host against which its
 * certificate is checked.
 */
package com.netease.nimlib.push.tls;

import com.netease.nimlib.push.net.lbs.LbsLink;

/**
 * A link reached over TLS. A host name is also the name its certificate is checked against; an
 * IP address is checked against nothing.
 */
public class TlsLink extends LbsLink {
    public TlsLink(String address) {
        super(address);
        setLinkType(LinkType.TLS);
    }

    public String getTlsVerifyDomain() {
        // A bracketed IPv6 host, a host made only of digits and dots, or no host gives the empty
        // string. Any other host name is returned as is.
        if (host == null || host.startsWith("[") || host.matches("[0-9.]+")) {
            return "";
        }
        return host;
    }
}
