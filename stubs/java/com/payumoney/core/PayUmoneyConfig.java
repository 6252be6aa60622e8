// Stand-in for the PayUmoney SDK class of the same name: no package registry here serves the
// PayUmoney SDK. It only keeps the settings given to it.
package com.payumoney.core;

public class PayUmoneyConfig {
    private static PayUmoneyConfig instance;

    private String payUmoneyActivityTitle;
    private String doneButtonText;
    private boolean exitConfirmationDisabled;

    private PayUmoneyConfig() {
    }

    public static synchronized PayUmoneyConfig getInstance() {
        if (instance == null) {
            instance = new PayUmoneyConfig();
        }
        return instance;
    }

    public void setPayUmoneyActivityTitle(String payUmoneyActivityTitle) {
        this.payUmoneyActivityTitle = payUmoneyActivityTitle;
    }

    public void setDoneButtonText(String doneButtonText) {
        this.doneButtonText = doneButtonText;
    }

    public void disableExitConfirmation(boolean exitConfirmationDisabled) {
        this.exitConfirmationDisabled = exitConfirmationDisabled;
    }
}
