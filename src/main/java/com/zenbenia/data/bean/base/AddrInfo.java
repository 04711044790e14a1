package com.zenbenia.data.bean.base;

import java.util.Objects;

/**
 * A server address (ip and port) and the company and address entry it belongs to.
 */
public class AddrInfo {
    private String addrNo;
    private String companyName;
    private String companyNo;
    private String ip;
    private String name;
    private int port;

    public AddrInfo() {
    }

    /**
     * Only ip and port are set here. The address number, company and name stay null.
     */
    public AddrInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getAddrNo() {
        return addrNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public void setAddrNo(String addrNo) {
        this.addrNo = addrNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Two entries are the same address when ip and port agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddrInfo)) {
            return false;
        }
        AddrInfo other = (AddrInfo) o;
        // The address number, company and name are ignored. Entries from two companies with the
        // same ip and port are therefore equal, and a set keeps only one of them.
        return port == other.port && Objects.equals(ip, other.ip);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so hashed collections agree with it.
        return Objects.hash(ip, port);
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
