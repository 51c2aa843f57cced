package tal.auth.fusion.tal_device_sdk;

public final class R {

  private R() {}

  public static final class string {
    private string() {
    }
    public static final int tray__authority = 2131821076;
    public static final int tal_device_app_name = 2131821053;
    public static final int tal_device_data_parse_error = 2131821054;
    public static final int tal_device_net_error = 2131821055;
    public static final int tal_device_server_error = 2131821056;
  }
}
