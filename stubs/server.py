#!/usr/bin/env python3
"""Stand-ins for the two servers the app talks to, which can't be had here.

- The subscription service (billing), on /api.php: lists the packages of subscription.json,
  records orders and serves their invoices on /invoice/<n>, and checks logins. It has no way
  to take a payment, so every known login is answered as not active.
- The IPTV panel, on /player_api.php: answers get_series_info, get_vod_info and
  get_simple_data_table from panel.json by id, for the right username and password only.

Usage: python3 stubs/server.py [port]   (default 8090, where the app looks by default)
"""
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


SUBSCRIPTION = load("subscription.json")
PANEL = load("panel.json")
ORDERS = []
LOCK = threading.Lock()


def find_account(email):
    return next((a for a in SUBSCRIPTION["accounts"] if a["email"].lower() == email.lower()), None)


def failed(message):
    return 200, {"status": "failed", "message": message, "add_order_data": {"message": message}}


def get_products(form, host):
    products = [{"id": p["id"], "name": p["name"]} for p in SUBSCRIPTION["packages"]]
    return 200, {"status": "success", "products": products}


def add_order(form, host):
    for field in ("first_name", "last_name", "email", "password", "product_id"):
        if not form.get(field):
            return failed("Missing " + field)
    product = next((p for p in SUBSCRIPTION["packages"] if str(p["id"]) == form["product_id"]), None)
    if product is None:
        return failed("Unknown package")
    with LOCK:
        account = find_account(form["email"])
        if account is not None and account["password"] != form["password"]:
            return failed("This e-mail is registered with another password")
        if account is None:
            SUBSCRIPTION["accounts"].append({"email": form["email"], "password": form["password"],
                                             "first_name": form["first_name"], "last_name": form["last_name"]})
        ORDERS.append({"email": form["email"], "product": product["name"]})
        number = len(ORDERS)
    return 200, {"status": "success", "message": "Order %d placed" % number,
                 "invoice_url": "http://%s/invoice/%d" % (host, number)}


def validate_login(form, host):
    account = find_account(form.get("email", ""))
    if account is None or account["password"] != form.get("password"):
        return 200, {"status": "failed", "message": "Wrong e-mail or password"}
    return 200, {"status": "failed", "message": "Your subscription is not active",
                 "user_name": "", "product_id": "", "product_name": ""}


SUBSCRIPTION_ACTIONS = {"getProducts": get_products, "addOrder": add_order, "validateLogin": validate_login}


def panel(form):
    user = PANEL["user"]
    if form.get("username") != user["username"] or form.get("password") != user["password"]:
        return 401, {"user_info": {"auth": 0}}
    action = form.get("action")
    if action == "get_series_info":
        found = PANEL["series"].get(form.get("series_id", ""))
    elif action == "get_vod_info":
        found = PANEL["vod"].get(form.get("vod_id", ""))
    elif action == "get_simple_data_table":
        listings = PANEL["epg"].get(form.get("stream_id", ""))
        found = None if listings is None else {"epg_listings": listings}
    else:
        return 400, {"error": "unknown action"}
    return (200, found) if found is not None else (404, {})


class Handler(BaseHTTPRequestHandler):

    def send(self, code, body, content_type="application/json"):
        data = (json.dumps(body) if content_type == "application/json" else body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def form(self):
        length = int(self.headers.get("Content-Length") or 0)
        return {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}

    def do_POST(self):
        path = urlparse(self.path).path
        form = self.form()
        if path == "/api.php":
            action = SUBSCRIPTION_ACTIONS.get(form.get("action"))
            if action is None:
                self.send(400, {"status": "failed", "message": "Unknown action"})
            else:
                self.send(*action(form, self.headers.get("Host")))
        elif path == "/player_api.php":
            self.send(*panel(form))
        else:
            self.send(404, {})

    def do_GET(self):
        path = urlparse(self.path).path
        number = path[len("/invoice/"):] if path.startswith("/invoice/") else ""
        if not number.isdigit() or not 1 <= int(number) <= len(ORDERS):
            self.send(404, "<h1>No such invoice</h1>", "text/html")
            return
        order = ORDERS[int(number) - 1]
        self.send(200, "<h1>Invoice %s</h1><p>%s for %s</p><p>Status: unpaid</p>" % (
            number, order["product"], order["email"]), "text/html")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    print("stand-in servers on http://localhost:%d/ (subscription: /api.php, panel: /player_api.php)" % port)
    ThreadingHTTPServer(("", port), Handler).serve_forever()
