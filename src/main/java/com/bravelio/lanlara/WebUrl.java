/*
 * Declares the address of the main web page as a constant.
 */
package com.bravelio.lanlara;

public interface WebUrl {
    String baseUrl = "https://app.example/MainPage.aspx?_P1=%c6%84%c5%af%c5%af%c5%a4%c5%a4%c5%a7%c5%a6%c5%a4%c5%a2";
}
