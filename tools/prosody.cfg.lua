-- The XMPP server for the app's chat: Debian's Prosody, on 127.0.0.1 only, with its multi-user
-- chat service and message archives. The tests and the start command run it
-- (src/test/java/org/linphone/Prosody.java) with two environment variables:
--   PROSODY_DATA  a fresh folder for its data, pid file and log
--   PROSODY_PORT  the client port
run_as_root = true
pidfile = ENV_PROSODY_DATA .. "/prosody.pid"
data_path = ENV_PROSODY_DATA
log = { info = ENV_PROSODY_DATA .. "/prosody.log" }
certificates = ENV_PROSODY_DATA

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_PROSODY_PORT) }
c2s_require_encryption = false
authentication = "internal_hashed"
storage = "internal"

modules_enabled = { "roster", "saslauth", "disco", "ping", "carbons", "mam" }
modules_disabled = { "s2s", "http", "posix" }
archive_expires_after = "never"
default_archive_policy = true

VirtualHost "localhost"

Component "conference.localhost" "muc"
    modules_enabled = { "muc_mam" }
    muc_room_default_persistent = true
    muc_log_by_default = true
    muc_log_all_rooms = true
