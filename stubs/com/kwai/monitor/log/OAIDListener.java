// Stand-in for the Kwai TurboAgent SDK's OAID listener: a Java interface, so a Kotlin lambda fits.
package com.kwai.monitor.log;

public interface OAIDListener {
    void onOAIDResult(String oaid);
}
