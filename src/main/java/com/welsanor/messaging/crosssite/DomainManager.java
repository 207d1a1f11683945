package com.welsanor.messaging.crosssite;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.LocalDomainProvider;

/**
 * Cross-Site domain manager.
 * Stores the domain list and the local host, and builds addresses from them.
 */
public final class DomainManager {

    /**
     * General helper used to set and fetch domains, either individually or as a whole
     */
    public static final class Helper {

        /**
         * Holds no state, so one shared instance (companion) serves all callers.
         */
        public Helper() {
        }

        /**
         * Construct an address on the conference host of a server
         * @param name user part of the address
         * @param serverName key of the server
         * @return full address
         */
        public final String buildAddress(Context context, String name,
                                         String serverName) {
            return name + "@" + getConferenceHost(context, serverName);
        }

        /**
         * Construct an address on the host of a server
         * @param name user part of the address
         * @param serverName key of the server
         * @return full address
         */
        public final String buildHostAddress(Context context, String name,
                                             String serverName) {
            return name + "@" + getHostName(context, serverName);
        }

        /**
         * Construct an address on the key of a domain
         * @param name user part of the address
         * @param domain domain to look up
         * @return full address
         */
        public final String buildDomainAddress(Context context, String name, String domain) {
            // When no key matches, the result is "user@" with an empty host.
            return name + "@" + getKeyForDomain(context, domain);
        }

        /**
         * Fetch conference host string of the local host
         *
         * @return conference. resource string
         */
        public final String getConferenceLocalHost(Context context) {
            return "conference." + getLocalHost(context);
        }

        /**
         * Fetch conference host string
         *
         * @return conference. resource string
         */
        public final String getConferenceHost(Context context, String key) {
            String host;
            try {
                if (getDomainMap(context).containsKey(key)) {
                    // The map is read from preferences on each call, so this parses the stored set
                    // twice.
                    host = "conference." + getDomainMap(context).get(key);
                } else {
                    host = getConferenceLocalHost(context);
                }
            } catch (CrossSiteUnavailableException e) {
                // With no domains stored, every server resolves to the local conference host.
                host = getConferenceLocalHost(context);
            }
            return host;
        }

        /**
         * Fetch host string of a server
         *
         * @return the stored domain, else the local host
         */
        public final String getHostName(Context context, String key) {
            String host;
            try {
                if (getDomainMap(context).containsKey(key)) {
                    host = String.valueOf(getDomainMap(context).get(key));
                } else {
                    host = getLocalHost(context);
                }
            } catch (CrossSiteUnavailableException e) {
                host = getLocalHost(context);
            }
            return host;
        }

        /**
         * Fetch default host string
         *
         * @return localhost or the stored local host
         */
        public final String getLocalHost(Context context) {
            // "localhost" is returned until setLocalHost has stored a value.
            return String.valueOf(getPrefs(context).getString("com.welsanor.messaging.crosssite.DomainManager.LOCAL_HOST", "localhost"));
        }

        /**
         * Fetch the default/local domain key.
         *
         * @return key if found, else blank
         */
        public final String getLocalDomainKey(Context context) {
            String key = "";
            String localDomain = LocalDomainProvider.getLocalDomain(context);

            try {
                // If several keys share the local domain, the last one iterated wins. HashMap
                // order is unspecified.
                for (Map.Entry<String, String> entry : getDomainMap(context).entrySet()) {
                    if (Intrinsics.areEqual(entry.getValue(), localDomain)) {
                        key = entry.getKey();
                    }
                }
            } catch (CrossSiteUnavailableException e) {
            }
            // Empty when there is no match or no domains are stored.
            return key;
        }

        /**
         * Fetch the list of available domains
         *
         * @return an ArrayList with domain values
         */
        public final ArrayList<String> getDomainValues(Context context) {
            ArrayList<String> list = new ArrayList<>();
            try {
                for (Map.Entry<String, String> entry : getDomainMap(context).entrySet()) {
                    list.add(entry.getValue());
                }
            } catch (CrossSiteUnavailableException e) {
            }
            return list;
        }

        /**
         * Fetch the key for the given domain
         *
         * @param domain full resource
         * @return key if found, else blank
         */
        public final String getKeyForDomain(Context context,
                                            String domain) {
            String key = "";
            try {
                // The conference prefix is removed first, so conference and plain domains map to
                // the same key.
                domain = StringsKt.replace(domain, "conference.", "", false);
                // The local domain always yields an empty key, even when it is stored in the map.
                if (!isLocalDomain(context, domain)) {
                    for (Map.Entry<String, String> entry : getDomainMap(context).entrySet()) {
                        if (Intrinsics.areEqual(entry.getValue(), domain)) {
                            key = entry.getKey();
                        }
                    }
                }
            } catch (CrossSiteUnavailableException e) {
            }
            return key;
        }

        /**
         * Fetch the key for the given conference domain
         *
         * @param domain full resource
         * @return key if found, else blank
         */
        public final String getKeyForConferenceDomain(Context context,
                                                      String domain) {
            // getKeyForDomain removes the prefix again, so passing either form gives the same
            // result.
            return getKeyForDomain(context, StringsKt.replace(domain, "conference.", "", false));
        }

        /**
         * Fetch the list of available domain names
         *
         * @return an ArrayList with domain keys
         */
        public final ArrayList<String> getDomainNames(Context context) {
            ArrayList<String> list = new ArrayList<>();
            try {
                for (Map.Entry<String, String> entry : getDomainMap(context).entrySet()) {
                    list.add(entry.getKey());
                }
            } catch (CrossSiteUnavailableException e) {
            }
            return list;
        }

        /**
         * Check if any domains are found in storage
         *
         * @return true if domains are found, false otherwise
         */
        public final boolean hasDomains(Context context) {
            // Only counts the stored entries. Malformed entries still count as domains.
            Set<String> stringSet = getPrefs(context).getStringSet("com.welsanor.messaging.crosssite.DomainManager.DOMAIN", new HashSet<>());
            if (stringSet != null) {
                return stringSet.size() > 0;
            }

            return false;
        }

        /**
         * Check if a server name is found in storage, ignoring case
         *
         * @param serverName JID server name
         * @return true if server found, false otherwise
         */
        public final boolean containsServer(Context context, String serverName) {
            boolean exists = false;

            // Comparison ignores case. Returns false when no domains are stored.
            for (String name : getDomainNames(context)) {
                if (StringsKt.equals(name, serverName, true)) {
                    exists = true;
                }
            }
            return exists;
        }

        /**
         * Check if a domain is the local device domain.
         *
         * @param domain JID domain, with or without the conference resource
         * @return true for local device domain, false otherwise
         */
        public final boolean isLocalDomain(Context context, String domain) {
            // Matches both the bare local domain and its "conference." form.
            return Intrinsics.areEqual(LocalDomainProvider.getLocalDomain(context), domain) || Intrinsics.areEqual("conference." + LocalDomainProvider.getLocalDomain(context), domain);
        }

        /**
         * Check if a server name resolves to the local device domain,
         * either by its host or by its conference host.
         *
         * @param serverName JID server name
         * @return true if the host or conference host is the local device domain
         */
        public final boolean isCrossSiteServer(Context context, String serverName) {
            // An unknown key falls back to the stored local host. It is then true when that host
            // equals the local domain from LocalDomainProvider.
            return Intrinsics.areEqual(LocalDomainProvider.getLocalDomain(context), getHostName(context, serverName)) || Intrinsics.areEqual("conference." + LocalDomainProvider.getLocalDomain(context), getConferenceHost(context, serverName));
        }

        /**
         * Preferences holding the domains and the local host
         */
        public final SharedPreferences getPrefs(Context context) {
            // One private preferences file holds both the domain set and the local host.
            return context.getSharedPreferences("com.welsanor.messaging.crosssite.DomainManager.DOMAIN_SHARED_PREFS",
                    Context.MODE_PRIVATE);
        }

        /**
         * Editor of the domain preferences
         */
        public final SharedPreferences.Editor getPrefsEditor(Context context) {
            return getPrefs(context).edit();
        }

        /**
         * Read the stored "key:domain" entries into a map
         *
         * @throws CrossSiteUnavailableException when no domains are stored
         */
        public final HashMap<String, String> getDomainMap(Context context) throws CrossSiteUnavailableException {
            Set<String> stringSet = getPrefs(context).getStringSet("com.welsanor.messaging.crosssite.DomainManager.DOMAIN", new HashSet<>());
            // An empty or missing set throws. The helpers above catch this and fall back to the
            // local host or to empty results.
            if (stringSet == null || stringSet.size() == 0 || stringSet.isEmpty()) {
                throw new CrossSiteUnavailableException();
            } else {
                HashMap<String, String> domains = new HashMap<>();
                Iterator<String> it = stringSet.iterator();

                while (it.hasNext()) {
                    String domain = it.next();
                    // Entries are stored as "key:domain" by saveDomains. A key containing ':'
                    // would not read back as itself.
                    domains.put(StringsKt.split(domain, new String[]{":"}, false, 0).get(0), StringsKt.split(domain, new String[]{":"}, false, 0).get(1));
                }

                return domains;
            }
        }

        /**
         * Store default/local host
         *
         * @param localDomain the default/local host of this device
         */
        public final void setLocalHost(Context context, String localDomain) {
            // apply writes asynchronously, but reads through the same SharedPreferences see the
            // value right away.
            SharedPreferences.Editor editor = getPrefsEditor(context);
            editor.putString("com.welsanor.messaging.crosssite.DomainManager.LOCAL_HOST", localDomain);
            editor.apply();
        }

        /**
         * Store domains
         *
         * @param domains map of domain keys to domain names
         */
        public final void saveDomains(Context context, HashMap<String, String> domains) {
            SharedPreferences.Editor editor = getPrefsEditor(context);
            // The whole stored set is replaced. Saving an empty map makes getDomainMap throw
            // afterwards.
            Set<String> stringSet = new HashSet<>();
            for (Map.Entry<String, String> domain : domains.entrySet()) {
                // For example, the entry s1 → example.org is stored as "s1:example.org".
                stringSet.add(domain.getKey() + ':' + domain.getValue());
            }
            editor.putStringSet("com.welsanor.messaging.crosssite.DomainManager.DOMAIN", stringSet);
            editor.apply();
        }
    }

    /**
     * Shared stateless helper that the static methods below delegate to.
     */
    public static final Helper companion = new Helper();

    /**
     * Exception used when domains are not setup
     */
    public final static class CrossSiteUnavailableException extends Exception {
    }

    public static final String buildAddress(Context context, String name,
                                            String serverName) {
        return companion.buildAddress(context, name, serverName);
    }

    public static final boolean isCrossSiteServer(Context context, String serverName) {
        return companion.isCrossSiteServer(context, serverName);
    }

    public static final String getLocalDomainKey(Context context) {
        return companion.getLocalDomainKey(context);
    }

    public static final String getKeyForDomain(Context context, String domain) {
        return companion.getKeyForDomain(context, domain);
    }

    public static final boolean hasDomains(Context context) {
        return companion.hasDomains(context);
    }

}
