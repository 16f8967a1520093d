/*
 * Holds thirteen int identifiers for string resources, such as app_name, permission_key and
 * project_id. Each field is an int id, not the text itself, and none of them is final.
 */
package com.oplus.community.orbit;

public final class R$string {
  private R$string() {
  }

  public static int app_name = 2132017204;

  public static int com_crashlytics_android_build_id = 2132017313;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2132017314;

  public static int com_google_firebase_crashlytics_version_control_info = 2132017315;

  public static int default_web_client_id = 2132017450;

  public static int firebase_database_url = 2132017545;

  public static int gcm_defaultSenderId = 2132017547;

  public static int google_api_key = 2132017553;

  public static int google_app_id = 2132017554;

  public static int google_crash_reporting_api_key = 2132017555;

  public static int google_storage_bucket = 2132017556;

  public static int permission_key = 2132018405;

  public static int project_id = 2132018438;
}
