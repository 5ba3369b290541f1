/*
 * Holds one VPN server's host name, IP, country names, city, configuration text, quality score and
 * type, and passes them between components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances from a
 * Parcel. City is the only field that can change after construction.
 */
package com.prirara.fast.third.vpn.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Server implements Parcelable {
    private String hostName;
    private String ip;
    private String countryLong;
    private String countryShort;
    private String city;
    private String configData;
    private int quality;
    private int type;

    public Server(String hostName, String ip, String countryLong, String countryShort, String city,
                  String configData, int quality, int type) {
        this.hostName = hostName;
        this.ip = ip;
        this.countryLong = countryLong;
        this.countryShort = countryShort;
        this.city = city;
        this.configData = configData;
        this.quality = quality;
        this.type = type;
    }

    /**
     * Reads must keep the order of writeToParcel: six strings, then quality, then type; reordering
     * either side mixes up the fields.
     */
    protected Server(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readInt(), in.readInt());
    }

    /**
     * Entry point Android uses to recreate Server objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostName);
        dest.writeString(ip);
        dest.writeString(countryLong);
        dest.writeString(countryShort);
        dest.writeString(city);
        dest.writeString(configData);
        dest.writeInt(quality);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getCity() {
        return city;
    }

    /**
     * Used to attach a city that was found after the server was loaded.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getConfigData() {
        return configData;
    }

    public int getQuality() {
        return quality;
    }

    public int getType() {
        return type;
    }
}
