package kz.calsavo.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kz.calsavo.app.store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "store";
  public static final int VERSION_CODE = 6324;
  public static final String VERSION_NAME = "2.17.0-store632";
  public static final String API_VERSION = "1.34.0";
  public static final String APP_VERSION = "2.17.0";
  public static final String FORTE_URL = "https://my.bank.example/";
  public static final String FORTE_TRAVEL = "https://travel.bank.example/";
  public static final String FORTE_CREDIT_URL = "https://my-v2.bank.example/";
  public static final String COVID_INSURANCE = "https://bank.example/insurance/covid-19";
  public static final String FORTE_INSURANCE = "https://www.bank.example/insurance";
  public static final String FAQ_URL = "https://faq.bank.example";
  public static final String FORTE_KEY_NAME = "ExampleKey";
  public static final String FORTE_APP_NAME = "ExampleApp";
  public static final String FORTE_CLUB = "https://club.bank.example/";
  public static final String FORTE_ID = "https://id.bank.example/";
  public static final String FORTE_ID_CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String FORTE_ID_REALM = "mainRealm";
  public static final String FORTE_ACCOUNT = "https://accounts.bank.example/";
  public static final String FORTE_MARKET = "https://market.bank.example";
  public static final String PAYKEY_PROCESS_NAME = "kz.calsavo.app.store:paykey";
  public static final String ADMIN_URL = "https://adminapi.bank.example/";
  public static final String TELEGRAM_FORTEBOT_LINK = "https://t.me/examplebot?start=redirect-to-operator";
  public static final String ANTHILL_URL = "https://anthill-api.bank.example/v1/";
  public static final String ANTHILL_EXCHANGE_URL = "https://anthill-api.bank.example/fx/v1/api/";
  public static final String ANTHILL_PCI_URL = "https://anthill-p-api.bank.example/v1/";
  public static final String CROSS_BORDER_TRANSFER_URL = "https://bank.example/cross-border";
  public static final String SWIFT_TRANSFER_URL = "https://bank.example/swift-perevody";
  public static final String FORTE_CREDIT_URL_NEW = "https://digital-lending.bank.example/";
}
