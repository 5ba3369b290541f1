// Stand-in for the Fast Android Networking library (not served by the registry): request priority.
package com.androidnetworking.common;

public enum Priority { MEDIUM }
