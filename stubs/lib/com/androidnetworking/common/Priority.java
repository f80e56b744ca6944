// Stand-in for Fast Android Networking (com.androidnetworking): request priorities.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
