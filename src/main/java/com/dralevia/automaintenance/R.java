package com.dralevia.automaintenance;

public final class R {
	private R() {
	}

	public static final class id {
		public static int action_about = 2131230771;
		public static int action_backup = 2131230772;
		public static int action_print = 2131230789;
		public static int action_restore = 2131230790;
		public static int action_share = 2131230791;
		public static int action_tip = 2131230793;
		public static int actvStation = 2131230796;
		public static int actvType = 2131230797;
		public static int btnClear = 2131230826;
		public static int btnEditVehicle = 2131230827;
		public static int btnSave = 2131230828;
		public static int cbFullTank = 2131230834;
		public static int etCost = 2131230911;
		public static int etDate = 2131230912;
		public static int etGallons = 2131230913;
		public static int etNotes = 2131230914;
		public static int etOdometer = 2131230915;
		public static int llEntries = 2131230978;
		public static int spinnerVehicle = 2131231146;
		public static int tabLayout = 2131231168;
		public static int tvCalc = 2131231215;
		public static int viewPager = 2131231222;

		private id() {
		}
	}

	public static final class layout {
		public static int activity_main = 2131427356;
		public static int fragment_gas = 2131427373;
		public static int fragment_oil = 2131427374;
		public static int fragment_repair = 2131427375;
		public static int fragment_tires = 2131427376;

		private layout() {
		}
	}

	public static final class menu {
		public static int main_menu = 2131558400;

		private menu() {
		}
	}

	public static final class mipmap {
		public static int ic_launcher = 2131623936;
		public static int ic_launcher_round = 2131623937;

		private mipmap() {
		}
	}

	public static final class string {
		public static int about = 2131755035;
		public static int about_text = 2131755036;
		public static int add_vehicle = 2131755037;
		public static int app_name = 2131755039;
		public static int backup = 2131755041;
		public static int backup_success = 2131755042;
		public static int clear = 2131755059;
		public static int company = 2131755061;
		public static int confirm_delete = 2131755062;
		public static int cost = 2131755063;
		public static int date = 2131755064;
		public static int delete = 2131755065;
		public static int developer = 2131755066;
		public static int edit_vehicle = 2131755067;
		public static int error = 2131755068;
		public static int full_tank = 2131755074;
		public static int gallons = 2131755075;
		public static int mileage = 2131755117;
		public static int miles = 2131755118;
		public static int mpg = 2131755119;
		public static int no_entries = 2131755182;
		public static int notes = 2131755183;
		public static int odometer = 2131755184;
		public static int ppg = 2131755190;
		public static int print_log = 2131755191;
		public static int restore = 2131755192;
		public static int restore_success = 2131755193;
		public static int save = 2131755194;
		public static int service_type = 2131755199;
		public static int share_log = 2131755200;
		public static int station = 2131755203;
		public static int tab_gas = 2131755205;
		public static int tab_oil = 2131755206;
		public static int tab_repairs = 2131755207;
		public static int tab_tires = 2131755208;
		public static int tip_jar = 2131755209;
		public static int type = 2131755210;
		public static int update = 2131755211;
		public static int vehicle_name = 2131755212;
		public static int vehicles = 2131755213;
		public static int version = 2131755214;

		private string() {
		}
	}

	public static final class style {
		public static int Theme_AutoMaintenanceTracker = 2131821089;

		private style() {
		}
	}

	public static final class xml {
		public static int backup_rules = 2131951616;
		public static int data_extraction_rules = 2131951617;

		private xml() {
		}
	}
}
