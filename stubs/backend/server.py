#!/usr/bin/env python3
"""Stand-in for the Calteto app's backend server, which cannot be had here.

Serves every path of the app's Retrofit service (common/Api.java) on
127.0.0.1 with its state in memory. Articles and navigation tabs come from the data
file; users, codes, tokens, praises, collections, comments and bills live only as long
as the process. There is no SMS: sendCapture prints the code on this console.

    python3 stubs/backend/server.py --port 8080 --data stubs/backend/sample.json
"""
import argparse
import json
import random
import re
import threading
import time
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

RNG = random.SystemRandom()


class Refused(Exception):
    """A request the backend turns down: answered as success false with this message."""


def page(items, args):
    """One page of items as {"data": {"hasNext", "data"}}; pageIndex starts at 1."""
    try:
        index = int(args.get("pageIndex", "1"))
        size = int(args.get("pageSize", "10"))
    except ValueError:
        raise Refused("分页参数错误")
    if index < 1 or size < 1:
        raise Refused("分页参数错误")
    start = (index - 1) * size
    return {"data": {"hasNext": start + size < len(items), "data": items[start:start + size]}}


def required(args, name, message):
    value = args.get(name, "").strip()
    if not value:
        raise Refused(message)
    return value


def known_id(args, name, known, message):
    """The integer id in args[name], which must be a key of known."""
    value = args.get(name, "").strip()
    if not re.fullmatch(r"\d+", value, re.ASCII) or int(value) not in known:
        raise Refused(message)
    return int(value)


class Backend:
    def __init__(self, data):
        self.lock = threading.Lock()
        self.articles = {}                    # articleId -> article fields from the data file
        for i, a in enumerate(data.get("articles", [])):
            item = dict(a)
            item["articleId"] = int(a.get("articleId", i + 1))
            self.articles[item["articleId"]] = item
        self.navigation = data.get("navigate", {"hasDirectSeeding": False, "data": []})
        self.codes = {}                       # phone -> (code, bizCode)
        self.tokens = {}                      # token -> phone
        self.users = {}                       # phone -> user state
        self.praises = {}                     # articleId -> set of phones
        self.comments = {}                    # articleId -> [(phone, content, ms)], newest first
        self.next_bill_id = 1

    def user(self, headers):
        phone = self.tokens.get(headers.get("sso_token") or "")
        if phone is None:
            raise Refused("请先登录")
        return self.users[phone]

    def sendCapture(self, args, _):
        cell = args.get("cell", "").strip()
        if not re.fullmatch(r"1[3-9]\d{9}", cell, re.ASCII):
            raise Refused("请输入正确手机号")
        code = "%06d" % RNG.randrange(1000000)
        biz_code = "%016x" % RNG.getrandbits(64)
        self.codes[cell] = (code, biz_code)
        print("[sendCapture] phone %s code %s (bizCode %s)" % (cell, code, biz_code), flush=True)
        return {"bizCode": biz_code}, "验证码已发送"

    def login(self, args, _):
        cell = args.get("cell", "").strip()
        sent = self.codes.get(cell)
        if sent is None or sent != (args.get("code", "").strip(), args.get("bizCode", "")):
            raise Refused("验证码错误")
        del self.codes[cell]                  # a code is good for one login
        if cell not in self.users:
            self.users[cell] = {
                "info": {"nick": cell, "cell": cell, "sex": "", "birthDay": 0, "avatar": "1"},
                "phone": cell, "collected": [], "bills": {}}
        token = "%032x" % RNG.getrandbits(128)
        self.tokens[token] = cell
        return {"token": token}, "登录成功"

    def mine_info(self, args, user):
        return dict(user["info"]), ""

    def mine_save(self, args, user):
        nick = required(args, "nick", "请填写名称")
        try:
            birth = int(required(args, "birthDay", "请选择生日"))
        except ValueError:
            raise Refused("生日格式不正确")
        info = user["info"]
        info.update(nick=nick, sex=args.get("sex", info["sex"]), birthDay=birth)
        info["cell"] = args.get("cell") or info["cell"]
        info["avatar"] = args.get("avatar") or info["avatar"]
        return None, "保存成功"

    def article(self, args):
        return known_id(args, "articleId", self.articles, "文章不存在")

    def article_item(self, article_id, user):
        item = dict(self.articles[article_id])
        praisers = self.praises.get(article_id, set())
        item.update(praiseTimes=len(praisers), commentTimes=len(self.comments.get(article_id, [])),
                    praised=user["phone"] in praisers, collected=article_id in user["collected"])
        return item

    def article_list(self, args, user):
        return page([self.article_item(i, user) for i in sorted(self.articles)], args), ""

    def collection_list(self, args, user):
        return page([self.article_item(i, user) for i in user["collected"]], args), ""

    def collection_add(self, args, user):
        article_id = self.article(args)
        if article_id not in user["collected"]:
            user["collected"].insert(0, article_id)   # newest collected first
        return None, ""

    def collection_cancel(self, args, user):
        article_id = self.article(args)
        if article_id in user["collected"]:
            user["collected"].remove(article_id)
        return None, ""

    def praise_add(self, args, user):
        self.praises.setdefault(self.article(args), set()).add(user["phone"])
        return None, ""

    def praise_cancel(self, args, user):
        self.praises.get(self.article(args), set()).discard(user["phone"])
        return None, ""

    def comment_list(self, args, user):
        items = []
        for phone, content, created in self.comments.get(self.article(args), []):
            info = self.users[phone]["info"]
            items.append({"nick": info["nick"], "avatar": info["avatar"],
                          "content": content, "createdAt": created})
        return page(items, args), ""

    def comment_publish(self, args, user):
        article_id = self.article(args)
        content = required(args, "content", "请输入评论内容")
        created = int(time.time() * 1000)
        self.comments.setdefault(article_id, []).insert(0, (user["phone"], content, created))
        return None, "评论成功"

    def bill_fields(self, args):
        site = required(args, "siteName", "请输入名称")
        money = required(args, "money", "请输入待还金额")
        if not re.fullmatch(r"\d+", money, re.ASCII):
            raise Refused("金额须为整数")
        try:
            day = datetime.strptime(required(args, "repaymentDate", "请输入截止日期"), "%Y-%m-%d")
        except ValueError:
            raise Refused("日期格式应为yyyy-MM-dd")
        return {"siteName": site, "money": int(money), "repaymentDate": int(day.timestamp() * 1000)}

    def bill_list(self, args, user):
        bills = sorted(user["bills"].values(), key=lambda b: (b["repaymentDate"], b["id"]))
        return page(bills, args), ""

    def bill_create(self, args, user):
        fields = self.bill_fields(args)
        fields["id"] = self.next_bill_id
        self.next_bill_id += 1
        user["bills"][fields["id"]] = fields
        return None, "账单已添加"

    def bill_edit(self, args, user):
        bill_id = known_id(args, "id", user["bills"], "账单不存在")
        user["bills"][bill_id].update(self.bill_fields(args))
        return None, "账单已修改"

    def bill_settle(self, args, user):
        # A settled bill leaves the list.
        del user["bills"][known_id(args, "id", user["bills"], "账单不存在")]
        return None, "账单已结清"

    def navigate(self, args, _):
        return self.navigation, ""


# Paths by method; each is served by the Backend method of the same name with "/" as "_".
ROUTES = {
    "GET": {"navigate", "article/list", "collection/list", "comment/list", "bill/list",
            "mine/info"},
    "POST": {"sendCapture", "login", "collection/add", "collection/cancel", "praise/add",
             "praise/cancel", "comment/publish", "bill/create", "bill/edit", "bill/settle",
             "mine/save"},
}
NO_TOKEN = {"navigate", "sendCapture", "login"}    # every other path needs a known sso_token


class Handler(BaseHTTPRequestHandler):
    backend = None

    def answer(self, status, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def serve(self, method):
        url = urlparse(self.path)
        path = url.path.strip("/")
        if path not in ROUTES[method]:
            return self.answer(404, {"success": False, "message": "没有这个接口", "data": None})
        args = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if method == "POST":
            length = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(length).decode("utf-8")
            args.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        try:
            with self.backend.lock:
                user = None if path in NO_TOKEN else self.backend.user(self.headers)
                data, message = getattr(self.backend, path.replace("/", "_"))(args, user)
            self.answer(200, {"success": True, "message": message, "data": data})
        except Refused as refused:
            self.answer(200, {"success": False, "message": str(refused), "data": None})

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the Calteto app's backend")
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--data", required=True, help="JSON file with articles and navigate")
    options = parser.parse_args()
    with open(options.data, encoding="utf-8") as f:
        Handler.backend = Backend(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", options.port), Handler)
    print("Calteto backend stand-in on http://127.0.0.1:%d/" % options.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        server.server_close()


if __name__ == "__main__":
    main()
